/*
 * Holds the request parameters for a donation, used both as a Gson-serialized body and as a
 * Parcelable. SerializedName maps mobilePhoneNumber, pin and productCode to the JSON keys
 * username, password and zisProductId, and the other fields keep their own names. writeToParcel
 * writes all thirteen fields in declaration order. createFromParcel reads them back in that order
 * and passes every argument by position. So the defaults for processingCode, inquiryId, name, hp,
 * email and pray only matter when the object is built directly in code.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DonationParams @JvmOverloads constructor(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("password")
    val pin: String,
    val token: String,
    @SerializedName("zisProductId")
    val productCode: String,
    val zisBillerCode: String,
    val amount: Long,
    val processingCode: Int = 1,
    val clientId: String,
    val inquiryId: String = "donationInquiryId",
    val name: String = "",
    val hp: String = "",
    val email: String = "",
    val pray: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(pin)
        parcel.writeString(token)
        parcel.writeString(productCode)
        parcel.writeString(zisBillerCode)
        parcel.writeLong(amount)
        parcel.writeInt(processingCode)
        parcel.writeString(clientId)
        parcel.writeString(inquiryId)
        parcel.writeString(name)
        parcel.writeString(hp)
        parcel.writeString(email)
        parcel.writeString(pray)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonationParams> {
        override fun createFromParcel(parcel: Parcel): DonationParams {
            // Every string field has a non-null type, so each readString is asserted with !!. The
            // read order must match writeToParcel exactly.
            return DonationParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DonationParams?> {
            return arrayOfNulls(size)
        }
    }
}
