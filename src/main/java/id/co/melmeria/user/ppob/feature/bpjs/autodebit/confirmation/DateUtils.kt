/*
 * Builds the confirmation label from a payment day and next month's name and year.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit.confirmation

import android.content.Context

import id.co.melmeria.user.ppob.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Int?.getBpjsPaymentDateLabel(context: Context): String {
    // A null day defaults to 1.
    val dateNumber = this ?: 1
    val dateFormat = "MMMM yyyy"
    val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
    val calendar = Calendar.getInstance()
    // Calendar.add carries into the year, so a run in December yields January of the following
    // year.
    calendar.add(Calendar.MONTH, 1)
    val nextMonth = dateFormatter.format(calendar.time)

    return context.getString(
        R.string.label_bpjs_subscription_confirmation,
        dateNumber.toString(),
        nextMonth.orEmpty()
    )
}
