/*
 * Holds the fields of a parsed QR payment payload as nullable strings so it can be passed between
 * Android components as a Parcelable. writeToParcel writes all sixteen strings in declaration
 * order, and CREATOR reads them back by position in that same order. Defaults are empty strings,
 * but a null that was written comes back as null.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class QrFormatResponse(
	val qrType: String? = "",
	val acquiringName: String? = "",
	val customerPAN: String? = "",
	val maiTemplateUsed: String? = "",
	val merchantCategoryCode: String? = "",
	val trxCurrencyCode: String? = "",
	val trxAmount: String? = "",
	val tipAmount: String? = "",
	val trxFeePercentage: String? = "",
	val tipIndicator: String? = "",
	val countryCode: String? = "",
	val merchantName: String? = "",
	val merchantCity: String? = "",
	val postalCode: String? = "",
	val additionalData: String? = "",
	val invoiceNumber: String? = ""
) : Parcelable {

	/**
	 * Returns 0 because only strings are written, no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * This order must match the constructor argument order in createFromParcel. Swapping two lines
	 * here silently swaps field values instead of failing.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(qrType)
		parcel.writeString(acquiringName)
		parcel.writeString(customerPAN)
		parcel.writeString(maiTemplateUsed)
		parcel.writeString(merchantCategoryCode)
		parcel.writeString(trxCurrencyCode)
		parcel.writeString(trxAmount)
		parcel.writeString(tipAmount)
		parcel.writeString(trxFeePercentage)
		parcel.writeString(tipIndicator)
		parcel.writeString(countryCode)
		parcel.writeString(merchantName)
		parcel.writeString(merchantCity)
		parcel.writeString(postalCode)
		parcel.writeString(additionalData)
		parcel.writeString(invoiceNumber)
	}

	companion object CREATOR : Parcelable.Creator<QrFormatResponse> {
		override fun createFromParcel(parcel: Parcel): QrFormatResponse {
			// Each readString() takes the next string in sequence, so the first argument becomes
			// qrType and the sixteenth becomes invoiceNumber.
			return QrFormatResponse(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<QrFormatResponse?> {
			return arrayOfNulls(size)
		}
	}
}
