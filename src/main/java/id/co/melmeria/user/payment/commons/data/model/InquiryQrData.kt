/*
 * Bundles the client id, mobile number, token and raw QR text for a QR inquiry, with Gson naming
 * the number "username". The object passes through a Parcel by writing and reading these four
 * strings in one shared order.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InquiryQrData @JvmOverloads constructor(
    val clientId: String,
    @SerializedName("username")
    val mobileNumber: String = "",
    val token: String = "",
    val qrRawData: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(mobileNumber)
        parcel.writeString(token)
        parcel.writeString(qrRawData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryQrData> {
        /**
         * Every read uses !!. This holds because all four fields are non-null Strings when they
         * are written.
         */
        override fun createFromParcel(parcel: Parcel): InquiryQrData {
            return InquiryQrData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InquiryQrData?> {
            return arrayOfNulls(size)
        }
    }
}
