/*
 * Holds the request fields for a PPOB inquiry and lets them travel between Android components as a
 * Parcelable. Gson sends mobilePhoneNumber under the name "username" and customerId under the name
 * "customerNumber". writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order. The nullable put is written as a presence int followed by its value. The secondary
 * constructors fill in the defaults for callers that leave fields out.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InquiryPpobParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("customerNumber")
    val customerId: String,
    val token: String,
    val productCode: String,
    val processingCode: Int = 2,
    val clientId: String,
    val put: Int? = null
) : Parcelable {
    /**
     * Lets a caller give an explicit processingCode while put is passed as null.
     */
    constructor(
        mobilePhoneNumber: String,
        customerId: String,
        token: String,
        productCode: String,
        processingCode: Int,
        clientId: String
    ) : this(mobilePhoneNumber, customerId, token, productCode, processingCode, clientId, null)

    /**
     * Uses processing code 2, the same default as the primary constructor, and leaves put null.
     */
    constructor(
        mobilePhoneNumber: String,
        customerId: String,
        token: String,
        productCode: String,
        clientId: String
    ) : this(mobilePhoneNumber, customerId, token, productCode, 2, clientId, null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These writes must keep the order of the reads in createFromParcel. For example, put = 5
     * writes 1 and then 5, while a null put writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(customerId)
        parcel.writeString(token)
        parcel.writeString(productCode)
        parcel.writeInt(processingCode)
        parcel.writeString(clientId)
        if (put != null) {
            parcel.writeInt(1)
            parcel.writeInt(put)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Reads the fields back in the order they were written. Each !! holds because writeToParcel
     * only ever writes these strings from non-null fields.
     */
    companion object CREATOR : Parcelable.Creator<InquiryPpobParams> {
        override fun createFromParcel(parcel: Parcel): InquiryPpobParams {
            return InquiryPpobParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<InquiryPpobParams?> {
            return arrayOfNulls(size)
        }
    }
}
