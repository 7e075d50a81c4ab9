/*
 * Holds a code, a name and a fee, all as strings, and carries them between Android components as a
 * Parcelable.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class PesantrenModel(
    val code: String,
    val name: String,
    val fee: String
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; the !! throws if the parcel
     * holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * with(parcel) runs each write on the parcel and returns Unit, as the override requires.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(name)
        writeString(fee)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PesantrenModel> {
        override fun createFromParcel(parcel: Parcel): PesantrenModel {
            return PesantrenModel(parcel)
        }

        override fun newArray(size: Int): Array<PesantrenModel?> {
            return arrayOfNulls(size)
        }
    }
}
