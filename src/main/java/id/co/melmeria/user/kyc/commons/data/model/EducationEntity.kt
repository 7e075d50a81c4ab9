/*
 * Education option mapped by Gson from the id and education JSON keys; it can be parceled and is
 * displayed by its label.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EducationEntity (
        @SerializedName("id")
        val id: String,

        @SerializedName("education")
        val education: String
): Parcelable {
    /**
     * Reads id and then education, the order writeToParcel uses; reading a null string here throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Spinner adapters such as GeneralDataAdapter display this label as the item text.
     */
    override fun toString(): String {
        return education
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(education)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EducationEntity> {
        override fun createFromParcel(parcel: Parcel): EducationEntity {
            return EducationEntity(parcel)
        }

        override fun newArray(size: Int): Array<EducationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
