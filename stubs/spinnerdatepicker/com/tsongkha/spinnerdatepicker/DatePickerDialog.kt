// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker): only the members this app calls.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import java.text.DateFormat
import java.util.Calendar

/** An alert dialog holding a spinner DatePicker; OK hands the date to the callback. */
class DatePickerDialog internal constructor(
    context: Context,
    spinnerTheme: Int,
    showTitle: Boolean,
    private val callback: OnDateSetListener?
) : AlertDialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    internal val datePicker = DatePicker(context, spinnerTheme)

    init {
        setView(datePicker)
        if (showTitle) {
            datePicker.onDateChanged = {
                val date = Calendar.getInstance().apply { set(datePicker.year, datePicker.month, datePicker.dayOfMonth) }
                setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.time))
            }
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            datePicker.clearFocus()
            callback?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> cancel() }
    }
}
