/*
 * Carries the result of a donation transaction between Android components by flattening it into a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * with the nullable balance preceded by an int flag. Any new field has to be written and read at
 * the same position.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class DonateResponse(
    val productCode: String,
    val balance: Long?,
    val referenceNumber: String,
    val amount: Long,
    val receipt: String,
    val productName: String,
    val transactionDateTime: String?,
    val isPending: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        balance?.let {
            parcel.writeInt(1) //Hack to represent Balance is not null
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(referenceNumber)
        parcel.writeLong(amount)
        parcel.writeString(receipt)
        parcel.writeString(productName)
        parcel.writeString(transactionDateTime)
        // The boolean travels as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isPending) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonateResponse> {
        override fun createFromParcel(parcel: Parcel): DonateResponse {
            return DonateResponse(
                parcel.readString()!!,
                parcel.readInt().let {
                    // Example: a balance of 5000 is written as the flag 1 and then 5000, so it is
                    // restored. A null balance is written as 0 alone, so no long is read.
                    if (it != 0) parcel.readLong() else null
                },
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DonateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
