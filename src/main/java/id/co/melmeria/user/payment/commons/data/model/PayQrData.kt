/*
 * Carries the values for a QR payment request. Gson maps mobileNumber to the JSON key username and
 * pin to password. writeToParcel stores the six strings in declaration order, and CREATOR reads
 * them back in that same order, so both lists must change together. The extra constructors turn a
 * Double or Long amount into the totalAmount string.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PayQrData @JvmOverloads constructor(
    val clientId: String,
    @SerializedName(value = "username")
    val mobileNumber: String = "",
    @SerializedName(value = "password")
    val pin: String = "",
    val token: String = "",
    val paymentId: String = "",
    val totalAmount: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel.
        parcel.apply {
            writeString(clientId)
            writeString(mobileNumber)
            writeString(pin)
            writeString(token)
            writeString(paymentId)
            writeString(totalAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<PayQrData> {
        override fun createFromParcel(parcel: Parcel): PayQrData {
            return PayQrData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayQrData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Double.toString feeds BigDecimal, and toPlainString drops exponent form: 1.5E7 becomes
     * 15000000, while 10000.0 stays 10000.0.
     */
    constructor(clientId: String, mobileNumber: String, pin: String, token: String, paymentId: String, amount: Double): this(clientId, mobileNumber, pin, token, paymentId, BigDecimal.valueOf(amount).toPlainString())

    constructor(clientId: String, mobileNumber: String, pin: String, token: String, paymentId: String, amount: Long): this(clientId, mobileNumber, pin, token, paymentId, amount.toString())
}
