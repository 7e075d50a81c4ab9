/*
 * Holds a commodity's name, unit and price, read by Gson from JSON and passed through Android
 * Parcels. The Parcel constructor reads fields in the exact order writeToParcel writes them, so
 * both must change together.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommodityPrice(
    @SerializedName("nama") val name: String? = null,
    @SerializedName("satuan") val unit: String? = null,
    @SerializedName("harga") val price: Long? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading int flag marks whether a price follows
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(unit)
        // Price 5000 goes out as flag 1 then 5000; null goes out as a lone 0, which is read back
        // as null.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeLong(price)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Keeps CREATOR a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommodityPrice> = object : Parcelable.Creator<CommodityPrice> {
            override fun createFromParcel(parcel: Parcel): CommodityPrice {
                return CommodityPrice(parcel)
            }

            override fun newArray(size: Int): Array<CommodityPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
