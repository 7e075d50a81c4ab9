/*
 * Holds the fields of a PPOB payment request and lets the object pass through an Android Parcel.
 * Gson maps mobilePhoneNumber to "username", customerId to "customerNumber" and pin to "password".
 * writeToParcel and the private Parcel constructor must handle the fields in the same order. The
 * nullable put is stored as a presence flag followed by its value.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayPpobParams @JvmOverloads constructor(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("customerNumber")
    val customerId: String,
    @SerializedName("password")
    val pin: String,
    val token: String,
    val productCode: String,
    val processingCode: Int = 1,
    val clientId: String,
    val inquiryId: String? = null,
    val put: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PayPpobParams> {
        override fun createFromParcel(parcel: Parcel): PayPpobParams {
            return PayPpobParams(parcel)
        }

        override fun newArray(size: Int): Array<PayPpobParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! calls throw if a
     * non-null string comes back null, so a reordered field either fails here or silently swaps
     * values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(customerId)
        parcel.writeString(pin)
        parcel.writeString(token)
        parcel.writeString(productCode)
        parcel.writeInt(processingCode)
        parcel.writeString(clientId)
        parcel.writeString(inquiryId)
        // Writes flag 1 and then the value when put is set, and only 0 when it is null. For
        // example, put = 5 writes 1, 5, while null writes 0 and the reader reads no second int.
        parcel.writeInt(if (put != null) 1 else 0)
        put?.let { parcel.writeInt(it) }
    }

}
