/*
 * Carries a security question's id and text through a Parcel, written and read in the same order:
 * id, then text.
 */
package id.co.melmeria.user.model

import android.os.Parcel
import android.os.Parcelable

data class SecurityQuestion(
    val id: Int,
    val securityQuestion: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(securityQuestion)
    }

    companion object CREATOR : Parcelable.Creator<SecurityQuestion> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestion {
            return SecurityQuestion(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SecurityQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
