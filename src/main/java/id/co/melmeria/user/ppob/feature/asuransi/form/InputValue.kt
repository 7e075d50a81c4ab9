/*
 * Holds one selectable option, a label shown to the user paired with the value it submits, used as
 * an entry in a form field's option list. It is parcelled as two strings in a fixed order.
 */
package id.co.melmeria.user.ppob.feature.asuransi.form

import android.os.Parcel
import android.os.Parcelable

data class InputValue(
    val label: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The label is written before the value, and createFromParcel reads them back in that same
     * order. FormModel embeds these writes inline within its own parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputValue> = object : Parcelable.Creator<InputValue> {
            override fun createFromParcel(parcel: Parcel): InputValue = with(parcel) {
                InputValue(
                    label = parcel.readString(),
                    value = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InputValue?> = arrayOfNulls(size)
        }
    }
}
