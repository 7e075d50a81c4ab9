/*
 * Carries the result of a payment (response code and message plus client, product, phone, balance,
 * reference, amount, receipt and time fields) and lets it travel through an Android Parcel.
 * writeToParcel and the CREATOR companion must handle the same fields in the same order, because a
 * Parcel has no field names. Gson fills the fields from JSON.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import id.co.melmeria.user.network.BaseResponse

/**
 * Gson reads mobilePhoneNumber from the JSON key "username"; the other properties keep their own
 * names as keys.
 */
data class DonationResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val clientId: String?,
        val productCode: String?,
        @SerializedName("username") val mobilePhoneNumber: String?,
        val balance: Long?,
        val referenceNumber: String?,
        val amount: Long?,
        val receipt: String?,
        val productName: String?,
        val transactionDateTime : String? = null
) : BaseResponse(), Parcelable {

    /**
     * Each field added or moved here must be read at the same position in createFromParcel, or
     * every later read gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(clientId)
        parcel.writeString(productCode)
        parcel.writeString(mobilePhoneNumber)
        // Presence flag precedes each nullable Long
        if (balance != null) {
            // For example, a balance of 5000 writes int 1 and then long 5000, while a null balance
            // writes only int 0, so the reader knows whether a long follows.
            parcel.writeInt(1)
            parcel.writeLong(balance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(referenceNumber)
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeLong(amount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(receipt)
        parcel.writeString(productName)
        parcel.writeString(transactionDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonationResponse> {
        override fun createFromParcel(parcel: Parcel): DonationResponse {
            // The two casts to String throw if the parcel holds null for responseCode or
            // responseMessage.
            return DonationResponse(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * The framework fills the null slots as it unparcels each element.
         */
        override fun newArray(size: Int): Array<DonationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
