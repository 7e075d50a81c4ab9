/*
 * Carries a payment request's eight optional string fields, which default to empty strings, so
 * Android can pass them between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class H2HPaymentParams(
    var merchantId: String? = "",
    var melmeriaId: String? = "",
    var pin: String? = "",
    var transactionId: String? = "",
    var transactionDate: String? = "",
    var amount: String? = "",
    var referenceId: String? = "",
    var remark: String? = "",
) : Parcelable {

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * moving a field on only one side silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(merchantId)
            writeString(melmeriaId)
            writeString(pin)
            writeString(transactionId)
            writeString(transactionDate)
            writeString(amount)
            writeString(referenceId)
            writeString(remark)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<H2HPaymentParams> {
        override fun createFromParcel(parcel: Parcel): H2HPaymentParams {
            // The positional arguments mirror the write order, and a null string that was written
            // comes back as null.
            return H2HPaymentParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<H2HPaymentParams?> {
            return arrayOfNulls(size)
        }
    }
}
