/*
 * Describes a mentor with four optional strings that Gson maps from JSON, with the key
 * cityDomicile landing in the city property, and moves between components as a Parcelable written
 * and read field by field in one fixed order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MentorEntity(
    @SerializedName("melmeriaId")
    val melmeriaId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("cityDomicile")
    val city: String?
): Parcelable {
    /**
     * Reads without non-null assertions, so a null written by writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(melmeriaId)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentorEntity> {
        override fun createFromParcel(parcel: Parcel): MentorEntity {
            return MentorEntity(parcel)
        }

        override fun newArray(size: Int): Array<MentorEntity?> {
            return arrayOfNulls(size)
        }
    }
}
