/*
 * Models a mentor record that Gson builds from JSON, accepting alternate keys for the name, phone
 * and city. Every field is a nullable string, so a record can be written to a Parcel and read back
 * without null checks. The order of the seven writes in writeToParcel has to match the positional
 * reads in Creator.
 */
package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MentorEntity (
    @SerializedName(value = "melmeriaId")
    val melmeriaId : String?,

    @SerializedName(value = "fullName", alternate = ["name"])
    val name: String?,

    @SerializedName(value = "mobileNumber", alternate = ["phone"])
    val phone: String?,

    @SerializedName(value = "cityDomicile", alternate = ["city"])
    val city: String?,

    @SerializedName(value = "createDate")
    val createDate: String? = "",

    @SerializedName(value = "waktuPilihMentor")
    val choosenDate: String?,

    @SerializedName(value = "statusPilihMentor")
    val status: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null string, and the matching readString returns null again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(melmeriaId)
            writeString(name)
            writeString(phone)
            writeString(city)
            writeString(createDate)
            writeString(choosenDate)
            writeString(status)
        }
    }

    class Creator : Parcelable.Creator<MentorEntity> {
        /**
         * The seven reads fill the constructor parameters in declaration order. If a field is
         * added or reordered, both this call and writeToParcel must change together, or values
         * land in the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel) = MentorEntity(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<MentorEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This exposes the Creator as a static field so Android can find it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MentorEntity> = Creator()
    }
}
