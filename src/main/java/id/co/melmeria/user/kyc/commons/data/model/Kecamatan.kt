/*
 * Pairs an id and a name, filled by Gson from the JSON keys idKec and namaKec, and sent between
 * Android components as a Parcelable that writes both strings and reads them back in the same
 * order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Kecamatan(
    @SerializedName("idKec")
    val idKec :String ="",
    @SerializedName("namaKec")
    val namaKec :String =""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Yields just the name, so any text rendering of the object shows namaKec instead of the
     * data-class form.
     */
    override fun toString(): String {
        return namaKec
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idKec)
        parcel.writeString(namaKec)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Kecamatan> {
        override fun createFromParcel(parcel: Parcel): Kecamatan {
            return Kecamatan(parcel)
        }

        override fun newArray(size: Int): Array<Kecamatan?> {
            return arrayOfNulls(size)
        }
    }

}
