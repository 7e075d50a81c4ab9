/*
 * Holds an id and a name that Gson takes from the JSON keys idProv and namaProv; being Parcelable,
 * it writes them as two strings and rebuilds itself by reading them back in that order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Provinsi (
    @SerializedName("idProv")
    val idProv :String ="",
    @SerializedName("namaProv")
    val namaProv :String =""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun toString(): String {
        return namaProv
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idProv)
        parcel.writeString(namaProv)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Provinsi> {
        override fun createFromParcel(parcel: Parcel): Provinsi {
            return Provinsi(parcel)
        }

        override fun newArray(size: Int): Array<Provinsi?> {
            return arrayOfNulls(size)
        }
    }
}
