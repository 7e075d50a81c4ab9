/*
 * Holds an id and a name that Gson fills from the JSON keys idKel and namaKel; as a Parcelable it
 * writes the two strings in order and its parcel constructor reads them back in that same order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Kelurahan(
    @SerializedName("idKel")
    val idKel :String ="",
    @SerializedName("namaKel")
    val namaKel :String =""
) : Parcelable {

    /**
     * Read order must mirror writeToParcel, idKel first and then namaKel, or the two values come
     * back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun toString(): String {
        return namaKel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idKel)
        parcel.writeString(namaKel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Kelurahan> {
        override fun createFromParcel(parcel: Parcel): Kelurahan {
            return Kelurahan(parcel)
        }

        override fun newArray(size: Int): Array<Kelurahan?> {
            return arrayOfNulls(size)
        }
    }

}
