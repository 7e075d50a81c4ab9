/*
 * Holds one subscription record that Gson fills from JSON through the serialized names, and
 * carries it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InfoSubscribeModel(
    @SerializedName("vtype")
    val productCode: String = "",
    @SerializedName("amount")
    val amount: Long? = 0L,
    @SerializedName("failed_count")
    val failed_count: Int = 0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("subscribe_date")
    val subscribeDate: String = "",
    @SerializedName("unsubscribe_date")
    val unsubscribeDate: String = ""
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving one read shifts
     * every read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // A nonzero flag means a Long follows: an amount of 5000 is stored as 1 then 5000,
            // while a null amount is stored as 0 alone with no Long.
            if (it != 0) {
                parcel.readLong()
            } else {
                null
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeLong(amount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(failed_count)
        parcel.writeString(status)
        parcel.writeString(subscribeDate)
        parcel.writeString(unsubscribeDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoSubscribeModel> {
        override fun createFromParcel(parcel: Parcel): InfoSubscribeModel {
            return InfoSubscribeModel(parcel)
        }

        override fun newArray(size: Int): Array<InfoSubscribeModel?> {
            return arrayOfNulls(size)
        }
    }
}
