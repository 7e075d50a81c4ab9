/*
 * Bundles approved and pending device lists and parcels them as two count-prefixed runs of
 * DeviceInfo records, approved first. createFromParcel has to read in exactly the order
 * writeToParcel writes (a count, then that many records, for each list in turn), or the records
 * shift and misparse.
 */
package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceInfoList(
    val approvedList: List<DeviceInfo>,
    val pendingList: List<DeviceInfo>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceInfoList> {
        override fun createFromParcel(parcel: Parcel): DeviceInfoList {
            val listApproved = mutableListOf<DeviceInfo>()
            // A count of 0 gives the empty range 1..0, so the loop never runs and the list stays
            // empty.
            for (i in 1..parcel.readInt()) {
                listApproved.add(DeviceInfo.CREATOR.createFromParcel(parcel))
            }
            val listPending = mutableListOf<DeviceInfo>()
            for (i in 1..parcel.readInt()) {
                listPending.add(DeviceInfo.CREATOR.createFromParcel(parcel))
            }
            return DeviceInfoList(
                listApproved,
                listPending
            )
        }

        override fun newArray(size: Int): Array<DeviceInfoList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(approvedList.size)
        approvedList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pendingList.size)
        pendingList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
