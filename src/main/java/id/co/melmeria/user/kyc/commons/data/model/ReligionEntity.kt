/*
 * Wraps a religion option as an id and a label, both required, mapped by Gson from the keys id and
 * religion and parcelled as two strings in a fixed order.
 */
package id.co.melmeria.user.kyc.commons.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReligionEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("religion")
    val religion: String
): Parcelable {
    /**
     * Reads id then religion, the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    /**
     * Text form is just the label.
     */
    override fun toString(): String {
        return religion
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(religion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReligionEntity> {
        override fun createFromParcel(parcel: Parcel): ReligionEntity {
            return ReligionEntity(parcel)
        }

        override fun newArray(size: Int): Array<ReligionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
