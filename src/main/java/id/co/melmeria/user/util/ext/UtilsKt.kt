/*
 * Top-level helpers for the user app: parsing HTML text across API levels, showing a date-of-birth
 * picker, reformatting date strings, fetching the Firebase messaging token, reading a device IMEI
 * or MEID, and simple device checks. The functions share no state. The two private helpers serve
 * only getImei, letting it try many TelephonyManager reads without failing.
 */
package id.co.melmeria.user.util.ext

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.UserManager
import android.telephony.TelephonyManager
import android.text.Html
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.iid.FirebaseInstanceId
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.DatePickerFragment
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.ext.withSerializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * On API 24 and above the overload that takes flags is used in legacy mode; older devices use the
 * single-argument form.
 */
fun fromHtmlCompat(text: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(text)
}

fun Fragment.showDatePicker(defaultDate: Calendar, dateListener: DatePickerDialog.OnDateSetListener) {
    // If the fragment is not attached to an activity, no dialog is shown and the listener is never
    // called.
    activity?.supportFragmentManager?.let { fm ->
        val minCal = Calendar.getInstance().apply {
            // The date sent as ARG_MIN_DATE is 12 years before the current moment.
            add(Calendar.YEAR, -12)
        }
        val dialog = DatePickerFragment().withSerializable(
            "ARG_MIN_DATE" to minCal,
            "ARG_DEF_DATE" to defaultDate,
            "ARG_TITLE" to getString(R.string.title_dob)) as DatePickerFragment
        dialog.setListener(dateListener)
        dialog.show(fm, "datepicker")
    }
}

/** The same picker, called with the fragment as the first argument. */
@JvmName("showDatePickerFor")
fun showDatePicker(fragment: Fragment, defaultDate: Calendar, dateListener: DatePickerDialog.OnDateSetListener) =
    fragment.showDatePicker(defaultDate, dateListener)

/**
 * Both formats use the Indonesian locale, so month and day names are read and written in
 * Indonesian. A pattern that SimpleDateFormat rejects throws from its constructor, outside the
 * try.
 */
fun convertDateFormat(date: String, oldDateFormat: String, newDateFormat: String): String {
    var res = date
    val sdfOld = SimpleDateFormat(oldDateFormat, indonesianLocale)
    val sdfNew = SimpleDateFormat(newDateFormat, indonesianLocale)
    try {
        val oldDate = sdfOld.parse(date)
        res = sdfNew.format(oldDate)
    } catch (e: ParseException) {
        // Only parse failures are caught, and the input is then returned unchanged, so
        // convertDateFormat("abc", "dd/MM/yyyy", "yyyy-MM-dd") returns "abc".
        Log.e("Parse Error", "Unsupported Date Format : $date\nError : ${e.message}")
    }

    return res
}

suspend fun getTokenFcm(): String? {
    // Suspends until the instance-ID task completes, resuming once from its completion listener.
    return suspendCoroutine {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                val token = runCatching { if (task.isSuccessful) task.result?.token else null }.getOrNull()
                it.resume(token)
            }
    }
}


private fun MutableSet<String>.addIfNotNullOrBlank(item: String?) {
    if (!item.isNullOrBlank()) this.add(item)
}

/**
 * Turns any exception, such as a SecurityException without READ_PHONE_STATE, into null, so one
 * unreadable identifier does not stop the remaining reads.
 */
private fun tryDefault(action: () -> String?): String? {
    return try {
        action()
    } catch (ex: Exception) {
        null
    }
}

/**
 * Returns IMEI.
 *
 * Requires `READ_PHONE_STATE` permission.
 *
 * @return the first available IMEI or MEID, or null if none could be read
 */
fun Context.getImei(): String? {
    val tm = ContextCompat.getSystemService(this, TelephonyManager::class.java)
    // The set drops duplicates and keeps insertion order, so an IMEI reported by several calls is
    // stored once.
    val imeis = mutableSetOf<String>()

    imeis.addIfNotNullOrBlank(tryDefault { tm?.deviceId })
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Without a TelephonyManager the count is 0 and the per-slot reads are skipped.
        val count = tm?.phoneCount ?: 0
        if (count >= 1) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getDeviceId(0) })
        }

        if (count >= 2) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getDeviceId(1) })
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val count = tm?.phoneCount ?: 0
        imeis.addIfNotNullOrBlank(tryDefault { tm?.imei })
        if (count >= 1) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getImei(0) })
        }

        if (count >= 2) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getImei(1) })
        }

        imeis.addIfNotNullOrBlank(tryDefault { tm?.meid })
        if (count >= 1) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getMeid(0) })
        }

        if (count >= 2) {
            imeis.addIfNotNullOrBlank(tryDefault { tm?.getMeid(1) })
        }
    }

    // Preference follows read order: legacy device ID, per-slot device IDs, IMEI, then MEID. Null
    // when every read failed or was blank.
    return imeis.firstOrNull()
}

/**
 * @return True if the app is probably running in an emulator
 */
fun isProbablyAnEmulator() = android.os.Build.FINGERPRINT.startsWith("generic")
        || android.os.Build.MODEL.contains("google_sdk")
        || android.os.Build.MODEL.contains("Emulator")
        || android.os.Build.MODEL.contains("Android SDK")
        || android.os.Build.BOARD == "QC_Reference_Phone"
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk" == Build.PRODUCT
        || android.os.Build.HARDWARE.startsWith("vbox")
        || android.os.Build.DEVICE.startsWith("vbox")
        || android.os.Build.HARDWARE.startsWith("android_x86")

fun Context.isAdminUser(): Boolean {
    val myUserHandle = android.os.Process.myUserHandle()
    val userManager = getSystemService(Context.USER_SERVICE) as UserManager?
    return if (userManager != null) {
        val userSerialNumber = userManager.getSerialNumberForUser(myUserHandle)
        // Only a user whose serial number is 0 counts as admin. Without a UserManager the result
        // is false.
        userSerialNumber == 0L
    } else {
        false
    }
}
