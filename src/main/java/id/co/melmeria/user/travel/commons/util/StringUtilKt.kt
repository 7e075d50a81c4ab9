@file:JvmName("StringUtilKt")

package id.co.melmeria.user.travel.commons.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.widget.Toast
import id.co.melmeria.user.travel.R

/**
 * Empty input returns false before Android's built-in email pattern runs.
 */
fun String.isValidEmailAddress(): Boolean =
    isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** The same check, called as a plain function. */
@JvmName("isValidEmail")
fun isValidEmailAddress(email: String): Boolean = email.isValidEmailAddress()

fun Context.copyText(text: String) {
    val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("copyText", text)
    // Throws if the clipboard service is unavailable. The toast only appears after the clip is
    // set.
    clipboard!!.setPrimaryClip(clip)
    Toast.makeText(this, getString(R.string.kai_copied), Toast.LENGTH_SHORT).show()
}

/** The same copy, called with the context as the first argument. */
@JvmName("copyTextOf")
fun copyText(context: Context, text: String) = context.copyText(text)
