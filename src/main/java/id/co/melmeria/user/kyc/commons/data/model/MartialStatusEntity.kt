/*
 * Carries a marital status option, an id plus its label, mapped by Gson from the JSON keys id and
 * maritalStatus and parcelled as two strings written and read in the same order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MartialStatusEntity (
    @SerializedName("id")
    val id: String,
    @SerializedName("maritalStatus")
    val maritalStatus: String
): Parcelable {
    /**
     * Both properties are non-null, so each read is asserted non-null; the order matches
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Shows only the label when the object is turned into text.
     */
    override fun toString(): String {
        return maritalStatus
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(maritalStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MartialStatusEntity> {
        override fun createFromParcel(parcel: Parcel): MartialStatusEntity {
            return MartialStatusEntity(parcel)
        }

        override fun newArray(size: Int): Array<MartialStatusEntity?> {
            return arrayOfNulls(size)
        }
    }
}
