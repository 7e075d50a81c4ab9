// Stand-in for CalendarView2 (com.ptrstovka.calendarview2): only the members this app calls.
package com.ptrstovka.calendarview2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A month calendar: a header with the month and buttons to the previous and next months, then the
 * weeks of the month. Days outside the minimum and maximum dates are disabled; tapping a day
 * selects it. Decorators set how the days they accept look.
 */
class CalendarView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(widget: CalendarView2, date: CalendarDay, selected: Boolean)
    }

    fun interface OnMonthChangedListener {
        fun onMonthChanged(widget: CalendarView2, date: CalendarDay)
    }

    /** The limits of the selectable days; change them with edit()...commit(). */
    inner class State internal constructor() {
        fun edit(): StateBuilder = StateBuilder()
    }

    inner class StateBuilder internal constructor() {
        private var min: CalendarDay? = minimumDate
        private var max: CalendarDay? = maximumDate

        fun setMinimumDate(date: Date?): StateBuilder = apply { min = date?.let { CalendarDay.from(it) } }

        fun setMaximumDate(date: Date?): StateBuilder = apply { max = date?.let { CalendarDay.from(it) } }

        fun commit() {
            minimumDate = min
            maximumDate = max
            showMonth(currentDate)
        }
    }

    private var minimumDate: CalendarDay? = null
    private var maximumDate: CalendarDay? = null
    private var selectedDate: CalendarDay? = null
    private val decorators = mutableListOf<DayViewDecorator>()
    private var dateListener: OnDateSelectedListener? = null
    private var monthListener: OnMonthChangedListener? = null

    /** SELECTION_MODE_SINGLE lets a tap select a day; SELECTION_MODE_NONE selects nothing. */
    var selectionMode: Int = SELECTION_MODE_SINGLE

    /** The first day of the month shown. */
    var currentDate: CalendarDay = CalendarDay.from(Date()).copy(day = 1)
        private set

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val previous = Button(context).apply { text = "<" }
    private val next = Button(context).apply { text = ">" }
    private val weeks = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(previous, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(next, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        })
        addView(LinearLayout(context).apply {
            val names = SimpleDateFormat("EEE", Locale.getDefault())
            val day = Calendar.getInstance()
            for (i in 0 until 7) {
                day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY + i)
                addView(cell(names.format(day.time)), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        })
        addView(weeks)
        // Months change only through these two buttons here, while the library's calendar also
        // moves between months by swiping its pages.
        previous.setOnClickListener { changeMonth(-1) }
        next.setOnClickListener { changeMonth(1) }
        showMonth(currentDate)
    }

    fun state(): State = State()

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        dateListener = listener
    }

    fun setOnMonthChangedListener(listener: OnMonthChangedListener?) {
        monthListener = listener
    }

    fun addDecorators(vararg decorators: DayViewDecorator?) {
        this.decorators += decorators.filterNotNull()
        invalidateDecorators()
    }

    fun removeDecorators() {
        decorators.clear()
        invalidateDecorators()
    }

    /** Draws every day again, asking the decorators anew. */
    fun invalidateDecorators() = showMonth(currentDate)

    /** Draws day again, when it is in the month shown. */
    fun invalidateDecorator(day: CalendarDay) {
        if (day.year == currentDate.year && day.month == currentDate.month) showMonth(currentDate)
    }

    private fun changeMonth(step: Int) {
        val month = Calendar.getInstance().apply {
            time = currentDate.date
            add(Calendar.MONTH, step)
        }
        showMonth(CalendarDay.from(month))
        monthListener?.onMonthChanged(this, currentDate)
    }

    private fun isEnabled(day: CalendarDay): Boolean =
        minimumDate.let { it == null || day >= it } && maximumDate.let { it == null || day <= it }

    private fun monthOf(day: CalendarDay) = day.year * 12 + day.month

    private fun showMonth(month: CalendarDay) {
        var first = month.copy(day = 1)
        minimumDate?.let { if (monthOf(first) < monthOf(it)) first = it.copy(day = 1) }
        maximumDate?.let { if (monthOf(first) > monthOf(it)) first = it.copy(day = 1) }
        currentDate = first
        previous.isEnabled = minimumDate.let { it == null || monthOf(it) < monthOf(first) }
        next.isEnabled = maximumDate.let { it == null || monthOf(it) > monthOf(first) }
        title.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.date)

        weeks.removeAllViews()
        val calendar = Calendar.getInstance().apply { time = first.date }
        val leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row: LinearLayout? = null
        for (index in 0 until leading + days) {
            if (index % 7 == 0) row = LinearLayout(context).also { weeks.addView(it) }
            val view = if (index < leading) cell("") else dayCell(first.copy(day = index - leading + 1))
            row!!.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        for (index in (leading + days) until ((leading + days + 6) / 7) * 7) {
            row!!.addView(cell(""), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun cell(text: CharSequence) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }

    private fun dayCell(day: CalendarDay): TextView {
        val facade = DayViewFacade()
        for (decorator in decorators) if (decorator.shouldDecorate(day)) decorator.decorate(facade)
        val text = SpannableString(day.day.toString())
        for (span in facade.spans) text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return cell(text).apply {
            val enabled = isEnabled(day)
            isEnabled = enabled
            if (!enabled) setTextColor(Color.LTGRAY)
            // Without a decorator's selection drawable, the selected day gets a plain light gray
            // fill here, whereas the library draws its own selection shape in its selection color.
            if (day == selectedDate) background = facade.selectionDrawable ?: ColorDrawable(Color.LTGRAY)
            setOnClickListener {
                // Every mode other than SELECTION_MODE_NONE acts as single selection here, while
                // the library also has multiple and range modes that keep several days selected.
                if (selectionMode == SELECTION_MODE_NONE || !isEnabled(day)) return@setOnClickListener
                selectedDate = day
                showMonth(currentDate)
                dateListener?.onDateSelected(this@CalendarView2, day, true)
            }
        }
    }

    companion object {
        const val SELECTION_MODE_NONE = 0
        const val SELECTION_MODE_SINGLE = 1
    }
}
