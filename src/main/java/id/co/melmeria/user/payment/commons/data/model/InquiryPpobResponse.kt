/*
 * Carries a PPOB inquiry result and lets it move between Android components as a Parcelable. The
 * result holds the base response code and message, the request fields echoed back, and billing
 * details such as balance, amount and receipt. Gson reads mobilePhoneNumber from the "username"
 * field and customerId from the "customerNumber" field. writeToParcel and createFromParcel share
 * one fixed order for all twelve fields. Each nullable Long travels behind a presence int.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import id.co.melmeria.user.network.BaseResponse

data class InquiryPpobResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val clientId: String?,
    val productCode: String?,
    @SerializedName("username")
    val mobilePhoneNumber: String?,
    @SerializedName("customerNumber")
    val customerId: String?,

    val balance: Long?,
    val referenceNumber: String?,

    val amount: Long?,
    val receipt: String?,

    val productName: String?,
    val inquiryId: String?
) : BaseResponse(), Parcelable {

    /**
     * Only responseCode and responseMessage are non-null. The other strings may be written as null
     * and are read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(clientId)
        parcel.writeString(productCode)
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(customerId)
        // For example, a balance of 1500 writes 1 and then 1500, while a null balance writes only
        // 0. The flag tells the reader whether to consume a long.
        if (balance != null) {
            parcel.writeInt(1)
            parcel.writeLong(balance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(referenceNumber)

        // Uses the same flag scheme as balance, so an absent amount takes up only the 0 flag int.
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeLong(amount)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(receipt)
        parcel.writeString(productName)
        parcel.writeString(inquiryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryPpobResponse> {
        /**
         * The arguments follow the order of writeToParcel. The two !! calls match the non-null
         * response code and message. Each flag int decides whether a long is read next, which
         * keeps the later string reads aligned.
         */
        override fun createFromParcel(parcel: Parcel): InquiryPpobResponse {
            return InquiryPpobResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InquiryPpobResponse?> {
            return arrayOfNulls(size)
        }
    }
}
