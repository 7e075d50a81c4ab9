/*
 * Pairs an id with a name; Gson reads it from the idKabkot and namaKabkot keys, and it is
 * parcelled as id then name and read back in that order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KabKot(
    @SerializedName("idKabkot")
    val idKabKot: String = "",
    @SerializedName("namaKabkot")
    val namaKabKot: String = ""
) : Parcelable {
    /**
     * Returns only namaKabKot, so lists or spinners that display items through toString show just
     * the name.
     */
    override fun toString(): String {
        return namaKabKot
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idKabKot)
        parcel.writeString(namaKabKot)
    }

    companion object CREATOR : Parcelable.Creator<KabKot> {
        override fun createFromParcel(parcel: Parcel): KabKot {
            // Both reads use !!, so a null string in the parcel throws instead of falling back to
            // the "" default.
            return KabKot(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KabKot?> {
            return arrayOfNulls(size)
        }
    }
}
