/*
 * Holds a PPOB payment result, combining the responseCode and responseMessage from BaseResponse
 * with transaction details, and lets it pass through an Android Parcel. Gson maps "username" and
 * "customerNumber" to the phone number and customer id fields. The private Parcel constructor
 * reads fields in the order writeToParcel writes them, so changing one side alone corrupts every
 * later field.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

data class PayPpobResponse(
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
    val transactionDateTime: String? = null
) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<PayPpobResponse> {
        override fun createFromParcel(parcel: Parcel): PayPpobResponse {
            return PayPpobResponse(parcel)
        }

        override fun newArray(size: Int): Array<PayPpobResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * responseCode and responseMessage must be non-null in the parcel or the !! throws. The other
     * strings may be null.
     */
    private constructor(parcel: Parcel) : this(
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(clientId)
        parcel.writeString(productCode)
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(customerId)
        // Each nullable Long is written behind a presence int. For example, balance = 1500 writes
        // 1 and then 1500, while null writes only 0, which the constructor turns back into null
        // without reading a long.
        parcel.writeInt(if (balance != null) 1 else 0)
        balance?.let { parcel.writeLong(it) }
        parcel.writeString(referenceNumber)
        parcel.writeInt(if (amount != null) 1 else 0)
        amount?.let { parcel.writeLong(it) }
        parcel.writeString(receipt)
        parcel.writeString(productName)
        // Written last to match the final read. Its default of null applies only when the object
        // is built directly.
        parcel.writeString(transactionDateTime)
    }

}
