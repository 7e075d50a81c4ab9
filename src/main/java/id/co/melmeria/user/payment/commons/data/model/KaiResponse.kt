/*
 * Holds a transaction's amount, reference number, receipt, detail and timestamp, and writes them
 * into a Parcel field by field.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class KaiResponse(
    val amount: Long,
    val referenceNumber: String = "",
    val receipt: String,
    val detail: String?,
    val transactionDateTime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is a long and then four strings, and createFromParcel must read them in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(amount)
        parcel.writeString(referenceNumber)
        parcel.writeString(receipt)
        parcel.writeString(detail)
        parcel.writeString(transactionDateTime)
    }

    companion object CREATOR : Parcelable.Creator<KaiResponse> {
        /**
         * The arguments are positional; a null referenceNumber or receipt throws, while detail and
         * transactionDateTime may stay null.
         */
        override fun createFromParcel(parcel: Parcel): KaiResponse {
            return KaiResponse(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KaiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
