/*
 * Holds a linkage token and its message so they can be passed through an Android Parcel.
 */
package id.co.melmeria.user.auth.data

import android.os.Parcel
import android.os.Parcelable

data class TokenLinkageData(
    val token: String,
    val message: String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<TokenLinkageData> {
        override fun createFromParcel(parcel: Parcel): TokenLinkageData {
            // Reads in the same order writeToParcel writes, token then message, so a null string
            // read here throws.
            return TokenLinkageData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TokenLinkageData?> {
            // Entries start as null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(token)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
}
