/*
 * Holds a QRIS inquiry result and moves it through an Android Parcel by hand. writeToParcel writes
 * four strings, with the payment type as its enum name, then hands the parcel to qrData. CREATOR
 * reads the values back in that same order. The String extension maps raw type text onto
 * QrisPaymentType.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType.CLOSED
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType.OPEN
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType.UNDEFINED

data class InquiryQrisResult(
    val paymentId: String = "",
    val paymentType: QrisPaymentType = UNDEFINED,
    val totalAmount: String = "",
    val receipt: String = "",

    val qrData: QrFormatResponse = QrFormatResponse(),
) : Parcelable {

    /**
     * Whitespace-only id or amount counts as missing; receipt and qrData are not checked.
     */
    fun isValidQr(): Boolean {
        return paymentId.isNotBlank()
                && paymentType != UNDEFINED
                && totalAmount.isNotBlank()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.paymentId)
        parcel.writeString(this.paymentType.name)
        parcel.writeString(this.totalAmount)
        parcel.writeString(this.receipt)
        // qrData goes last, after the four strings, so CREATOR must read it last too.
        this.qrData.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<InquiryQrisResult> {
        override fun createFromParcel(parcel: Parcel): InquiryQrisResult {
            // Each readString()!! throws if a null was read; valueOf throws on a name it doesn't
            // know.
            return InquiryQrisResult(
                paymentId = parcel.readString()!!,
                paymentType = QrisPaymentType.valueOf(parcel.readString()!!),
                totalAmount = parcel.readString()!!,
                receipt = parcel.readString()!!,
                qrData = QrFormatResponse.CREATOR.createFromParcel(parcel) as QrFormatResponse
            )
        }

        override fun newArray(size: Int): Array<InquiryQrisResult?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Matching ignores case: "open" gives OPEN, "Close" or "CLOSED" gives CLOSED, and blank or unknown
 * text such as "x" gives UNDEFINED.
 */
fun String.toPaymentType(): QrisPaymentType {
    return when {
        this.isBlank() -> UNDEFINED
        this.equals(OPEN.name, true) -> OPEN
        this.equals("CLOSE", true) -> CLOSED
        this.equals(CLOSED.name, true) -> CLOSED
        else -> UNDEFINED
    }
}
