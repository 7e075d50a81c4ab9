/*
 * Carries a flight payment result and writes it to an Android Parcel in a fixed order, which
 * CREATOR reads back in that same order.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class FlightResponse(
        val amount: Long,
        val referenceNumber: String = "",
        val receipt: String,
        val detail: String?,
        val transactionDateTime: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // amount is a non-null Long, so it is written directly with no presence flag.
        parcel.writeLong(amount)
        parcel.writeString(referenceNumber)
        parcel.writeString(receipt)
        parcel.writeString(detail)
        parcel.writeString(transactionDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightResponse> {
        override fun createFromParcel(parcel: Parcel): FlightResponse {
            // referenceNumber and receipt are asserted non-null with !!, while detail and
            // transactionDateTime may come back null.
            return FlightResponse(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightResponse?> {
            return arrayOfNulls(size)
        }
    }
}
