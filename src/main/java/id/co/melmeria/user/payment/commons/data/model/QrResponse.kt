/*
 * Carries a payment result as a Parcelable: merchant, amount, reference, receipt, time and a
 * pending flag. writeToParcel and CREATOR rely on the same field order.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class QrResponse(
	val merchantName: String = "",
	val amount: String = "0",
	val refNo: String? = "",
	val receipt: String? = "",
	val transactionDateTime: String?,
	val isPending: Boolean = false
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(merchantName)
		parcel.writeString(amount)
		parcel.writeString(refNo)
		parcel.writeString(receipt)
		parcel.writeString(transactionDateTime)
		// Parcel has no boolean writer here, so true is stored as 1 and false as 0.
		parcel.writeInt(if (isPending) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<QrResponse> {
		override fun createFromParcel(parcel: Parcel): QrResponse {
			// The !! is needed because merchantName and amount are non-null, so a null read for
			// either throws here.
			return QrResponse(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<QrResponse?> {
			return arrayOfNulls(size)
		}
	}
}
