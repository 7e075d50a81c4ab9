/*
 * Carries a subscription payment request. Gson sends mobilePhoneNumber, pin and productCode under
 * the keys username, password and vtype. Parcelable lets the object be passed between Android
 * components, so writeToParcel and CREATOR must keep the same field order.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscribeParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,

    @SerializedName("password")
    val pin: String,

    val token: String,

    @SerializedName("vtype")
    val productCode: String,

    val amount: Long,

    val clientId: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeParams> = object :
            Parcelable.Creator<SubscribeParams> {
            // Reads the values in the exact order writeToParcel writes them: four strings, the
            // long amount, then clientId. Reordering either side shifts every later value.
            override fun createFromParcel(
                parcel: Parcel
            ) = SubscribeParams(
                mobilePhoneNumber = parcel.readString(),
                pin = parcel.readString(),
                token = parcel.readString(),
                productCode = parcel.readString(),
                amount = parcel.readLong(),
                clientId = parcel.readString()
            )

            override fun newArray(size: Int): Array<SubscribeParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(pin)
        parcel.writeString(token)
        parcel.writeString(productCode)
        parcel.writeLong(amount)
        parcel.writeString(clientId)
    }
}
