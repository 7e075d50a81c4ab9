/*
 * Bundles a type code, a DenomModel list, a denom position and an SOF value for passing through an
 * Android Parcel. Fields are written and read in the same order: type, list size, entries,
 * position, then sof's name.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import id.co.melmeria.user.model.SOF

import java.util.ArrayList

data class DenomListParam(
    val type: Int,
    val list: List<DenomModel>,
    val denomPosition: Int,
    val sof: SOF
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<DenomModel>().apply {
            // The count written first says how many DenomModel records follow; with 3, three are
            // read before the position int.
            val count = parcel.readInt()
            var i = count
            while (i != 0) {
                add(DenomModel.CREATOR.createFromParcel(parcel))
                i--
            }
        },
        parcel.readInt(),
        SOF.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        val size = list.size
        parcel.writeInt(size)
        list.forEach { denom ->
            denom.writeToParcel(parcel, 0)
        }
        parcel.writeInt(denomPosition)
        parcel.writeString(sof.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR supplies the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<DenomListParam> {
        override fun createFromParcel(parcel: Parcel): DenomListParam {
            return DenomListParam(parcel)
        }

        override fun newArray(size: Int): Array<DenomListParam?> {
            return arrayOfNulls(size)
        }
    }
}
