/*
 * Bundles two Long amounts and two Int descriptor values so they can be passed through a Parcel.
 */
package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable

data class TopupSpentInfo(
    val limitAmount: Long,
    val maxAmount: Long,
    val desc1: Int,
    val desc2: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(limitAmount)
        parcel.writeLong(maxAmount)
        parcel.writeInt(desc1)
        parcel.writeInt(desc2)
    }

    companion object CREATOR : Parcelable.Creator<TopupSpentInfo> {
        override fun createFromParcel(parcel: Parcel): TopupSpentInfo {
            // Reads must mirror the write order, both Longs first and then both Ints, because a
            // Parcel carries no field names and a swapped pair would silently exchange values.
            val limit = parcel.readLong()
            val max = parcel.readLong()
            val desc1 = parcel.readInt()
            val desc2 = parcel.readInt()
            return TopupSpentInfo(limit, max, desc1, desc2)
        }

        override fun newArray(size: Int): Array<TopupSpentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
