/*
 * Moves one payment record between Android components as a Parcelable. writeToParcel flattens the
 * nine fields in a fixed order, and the nested Creator rebuilds an instance by reading them back
 * in that same order.
 */
package id.co.melmeria.user.api.response

import android.os.Parcel
import android.os.Parcelable

data class RecordDetail(val amount: String, val paymentCode: String, val fullPayment: Boolean, val referenceNumber: String, val expiredAt: String, val name: String, val description: String, val persistent: Boolean, val email: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(amount)
            writeString(paymentCode)
            // Booleans are stored as 1 or 0, and createFromParcel reads any non-zero int back as
            // true.
            writeInt(if (fullPayment) 1 else 0)
            writeString(referenceNumber)
            writeString(expiredAt)
            writeString(name)
            writeString(description)
            writeInt(if (persistent) 1 else 0)
            writeString(email)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecordDetail> {
        override fun createFromParcel(parcel: Parcel): RecordDetail {
            // The reads must follow the exact field order of writeToParcel. If a string read
            // returns null, the !! check throws a NullPointerException.
            return RecordDetail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordDetail> = Creator()
    }

}
