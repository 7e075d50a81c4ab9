// Stand-in for CalendarView2 (com.ptrstovka.calendarview2): only the members this app calls.
package com.ptrstovka.calendarview2

import java.util.Calendar
import java.util.Date

/** One calendar day; month is zero-based, as in java.util.Calendar. */
data class CalendarDay(val year: Int, val month: Int, val day: Int) : Comparable<CalendarDay> {

    /** The start of this day in the default time zone. */
    val date: Date
        get() = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }.time

    override fun compareTo(other: CalendarDay): Int =
        compareValuesBy(this, other, CalendarDay::year, CalendarDay::month, CalendarDay::day)

    companion object {
        @JvmStatic
        fun from(date: Date): CalendarDay = from(Calendar.getInstance().apply { time = date })

        @JvmStatic
        fun from(calendar: Calendar): CalendarDay =
            CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }
}
