/*
 * Carries the result of a PPOB transaction and lets it pass through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the CREATOR reads them back in that same
 * order, so the two sides must change together.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

data class PpobTransactionResponse(
    val productCode: String,
    val recipient: String,
    val balance: Long?,
    val referenceNumber: String,
    val amount: Long,
    val receipt: String,
    val productName: String,
    val transactionDateTime: String?,
    val isPending : Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PpobTransactionResponse> {
        override fun createFromParcel(parcel: Parcel): PpobTransactionResponse {
            return PpobTransactionResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt()!=0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<PpobTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly. isPending is written as 1 or 0
     * because it is read back as an int and compared with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(productCode)
            writeString(recipient)
            if (balance!=null){
                writeInt(1)
                writeLong(balance!!)
            }else{
                writeInt(0)
            }
            writeString(referenceNumber)
            writeLong(amount)
            writeString(receipt)
            writeString(productName)
            writeString(transactionDateTime)
            writeInt(if (isPending) 1 else 0)
        }
    }
}
