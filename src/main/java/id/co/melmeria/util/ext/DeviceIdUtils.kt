package id.co.melmeria.util.ext

import android.content.Context
import android.provider.Settings
import java.io.IOException
import java.util.UUID

/**
 * Builds a name-based (MD5) UUID from the ANDROID_ID bytes, so the same ANDROID_ID always gives
 * the same id.
 */
fun Context.getDeviceId() : String = getDeviceId(this)

/**
 * The same id for callers holding a Context. Context subclasses should use this form: from API
 * 34 Context has its own getDeviceId() member (an Int), which hides the extension above.
 */
@JvmName("deviceIdOf")
fun getDeviceId(context: Context) : String {
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    return UUID.nameUUIDFromBytes(androidId.hexStringToByteArray()).toString()
}

private const val HEX_CHARS = "0123456789ABCDEF"

/**
 * Case-insensitive. An odd length is left-padded with '0', so "ABC" becomes "0ABC", which gives
 * [0x0A, 0xBC].
 */
fun String.hexStringToByteArray() : ByteArray {

    if (this.length % 2 == 0) {
        val result = ByteArray(length / 2)

        for (i in 0 until length step 2) {
            val firstIndex = HEX_CHARS.indexOf(this[i], ignoreCase = true);
            val secondIndex = HEX_CHARS.indexOf(this[i + 1], ignoreCase = true);

            val octet = firstIndex.shl(4).or(secondIndex)
            result.set(i.shr(1), octet.toByte())
        }

        return result
    } else {
        return ("0$this").hexStringToByteArray()
    }

}

@Throws(IOException::class)
fun ByteArray.toHexString(separator: CharSequence = "") : String {
    return joinToString(separator = separator){ byte ->
        var octet = byte.toInt()
        // The masks keep both indexes within 0..15 even for negative bytes.
        val firstIndex = octet.and(0xF0).ushr(4)
        val secondIndex = octet.and(0x0F)
        "${HEX_CHARS[firstIndex]}${HEX_CHARS[secondIndex]}"
    }
}
