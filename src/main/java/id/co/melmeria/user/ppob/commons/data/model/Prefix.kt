/*
 * Maps a prefix entry and its operator name and code from JSON, using Gson's serialized names with
 * empty-string defaults. It parcels the entry as three strings written and read in the same order.
 */
package id.co.melmeria.user.ppob.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Prefix(
    @SerializedName("prefix")
    val prefix: String = "",
    @SerializedName("operator")
    val operator: String = "",
    @SerializedName("operatorCode")
    val operatorCode: String = ""
) : Parcelable {
    /**
     * Reads prefix, operator and operatorCode in the order writeToParcel writes them, so the two
     * must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeString(operator)
        parcel.writeString(operatorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prefix> {
        override fun createFromParcel(parcel: Parcel): Prefix {
            return Prefix(parcel)
        }

        override fun newArray(size: Int): Array<Prefix?> {
            return arrayOfNulls(size)
        }
    }
}
