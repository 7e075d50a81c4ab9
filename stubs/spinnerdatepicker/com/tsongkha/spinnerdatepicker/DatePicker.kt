// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker): only the members this app calls.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

/** Day, month and year spinners; the date never goes past the maximum date. */
class DatePicker internal constructor(context: Context, spinnerTheme: Int) : LinearLayout(context) {
    private val themed = if (spinnerTheme != 0) ContextThemeWrapper(context, spinnerTheme) else context
    private val daySpinner = NumberPicker(themed)
    private val monthSpinner = NumberPicker(themed)
    private val yearSpinner = NumberPicker(themed)
    private var maxDate: Calendar? = null

    /** Called after each change of the date shown. */
    internal var onDateChanged: (() -> Unit)? = null

    val year: Int get() = yearSpinner.value
    val month: Int get() = monthSpinner.value
    val dayOfMonth: Int get() = daySpinner.value

    init {
        orientation = HORIZONTAL
        monthSpinner.minValue = 0
        monthSpinner.maxValue = 11
        monthSpinner.displayedValues = DateFormatSymbols.getInstance().shortMonths.copyOf(12)
        yearSpinner.minValue = MIN_YEAR
        yearSpinner.maxValue = MAX_YEAR
        daySpinner.maxValue = 31
        daySpinner.minValue = 1
        for (spinner in listOf(daySpinner, monthSpinner, yearSpinner)) {
            spinner.setOnValueChangedListener { _, _, _ -> update(year, month, dayOfMonth) }
            addView(spinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    internal fun setMaxDate(date: Calendar) {
        maxDate = date
        update(year, month, dayOfMonth)
    }

    internal fun setShowDaySpinner(show: Boolean) {
        daySpinner.visibility = if (show) VISIBLE else GONE
    }

    /** Shows the date, moved back to the maximum date when it is later, with the day kept in its month. */
    internal fun update(year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
            set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        maxDate?.let { if (date.after(it)) date.timeInMillis = it.timeInMillis }
        // Only the year spinner's top is cut to the maximum date, so later months and days stay
        // selectable and are pulled back here; the library instead narrows the month and day
        // spinners once the last allowed year and month are shown.
        yearSpinner.maxValue = maxDate?.get(Calendar.YEAR) ?: MAX_YEAR
        yearSpinner.value = date.get(Calendar.YEAR)
        monthSpinner.value = date.get(Calendar.MONTH)
        daySpinner.maxValue = date.getActualMaximum(Calendar.DAY_OF_MONTH)
        daySpinner.value = date.get(Calendar.DAY_OF_MONTH)
        onDateChanged?.invoke()
    }

    private companion object {
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2100
    }
}
