/*
 * Holds an indexed text that comes from either a string resource id or a literal string, and lets
 * it travel between Android components through a Parcel. getSalinText and getSalinTextRes treat
 * only a resource id above zero as usable, and a usable id wins over the literal.
 */
package id.co.melmeria.user.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class SalinData(
    val index: Int,
    val textRes: Int? = null,
    val text: String? = null
) : Parcelable {
    fun getSalinText(context: Context): String = when {
        textRes != null && text == null -> {
            if (textRes > 0) context.getString(textRes) else ""
        }
        textRes != null && text != null -> {
            // With both fields set, an id of zero or less falls back to the literal, so
            // SalinData(1, 0, "x") yields "x".
            if (textRes > 0) {
                context.getString(textRes)
            } else {
                text
            }
        }
        textRes == null && text != null -> {
            text
        }
        else -> ""
    }

    fun getSalinTextRes(): Int? = if (textRes != null) {
        if (textRes > 0) textRes else null
    } else {
        null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // A 1/0 presence flag comes before the optional id because an Int slot cannot carry null,
        // and createFromParcel reads it in the same order.
        parcel.writeInt(if (textRes != null) 1 else 0)
        if (textRes != null) parcel.writeInt(textRes)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<SalinData> {
        override fun createFromParcel(parcel: Parcel): SalinData {
            val index = parcel.readInt()
            val textRes = if (parcel.readInt() == 0) null else parcel.readInt()
            val text = parcel.readString()
            return SalinData(index, textRes, text)
        }

        override fun newArray(size: Int): Array<SalinData?> {
            return arrayOfNulls(size)
        }
    }
}
