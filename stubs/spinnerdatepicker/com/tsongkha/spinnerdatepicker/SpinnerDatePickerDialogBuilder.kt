// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker): only the members this app calls.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import java.util.Calendar

/** Builds a DatePickerDialog; months are zero-based, as in java.util.Calendar. */
class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var spinnerTheme = 0
    private var showTitle = true
    private var showDaySpinner = true
    private var defaultDate: Calendar = Calendar.getInstance()
    private var maxDate: Calendar? = null

    fun context(context: Context) = apply { this.context = context }

    fun callback(callback: DatePickerDialog.OnDateSetListener) = apply { this.callback = callback }

    fun spinnerTheme(spinnerTheme: Int) = apply { this.spinnerTheme = spinnerTheme }

    fun showTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

    fun showDaySpinner(showDaySpinner: Boolean) = apply { this.showDaySpinner = showDaySpinner }

    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { defaultDate = date(year, monthOfYear, dayOfMonth) }

    fun maxDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { maxDate = date(year, monthOfYear, dayOfMonth) }

    fun build(): DatePickerDialog {
        val context = context ?: throw IllegalStateException("Context must be set")
        return DatePickerDialog(context, spinnerTheme, showTitle, callback).apply {
            maxDate?.let { datePicker.setMaxDate(it) }
            datePicker.setShowDaySpinner(showDaySpinner)
            datePicker.update(
                defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun date(year: Int, monthOfYear: Int, dayOfMonth: Int) = Calendar.getInstance().apply {
        clear()
        set(year, monthOfYear, dayOfMonth)
    }
}
