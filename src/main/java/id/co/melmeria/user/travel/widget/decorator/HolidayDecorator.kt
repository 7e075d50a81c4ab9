/*
 * Colors the text of calendar days that match an event's holiday date with the apple color. The
 * event list is a mutable property that is read on every shouldDecorate call. A null list makes
 * the safe call yield null, so no day is decorated.
 */
package id.co.melmeria.user.travel.widget.decorator

import android.app.Activity
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.EventsCalendar
import id.co.melmeria.user.travel.commons.util.DateHelper

import java.util.Calendar

class HolidayDecorator(val context: Activity, var listEventsCallendar: List<EventsCalendar>? = null) :
    DayViewDecorator() {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val dayCalendar=Calendar.getInstance()
        // Day and event are compared by day of month, month and year in the default time zone, so
        // the time of day is ignored.
        dayCalendar.time=day.date
        // decorated when at least one event falls on this day
        return listEventsCallendar?.firstOrNull {
            val eventCalendar=Calendar.getInstance()
            val holidayDate = it.holidayDate
            if (holidayDate!=null) {
                // Each event string is parsed through DateHelper with the pattern dd/MM/yyyy on
                // every check.
                val dateTime=DateHelper.formatString(holidayDate, "dd/MM/yyyy", "en")
                eventCalendar.time = dateTime
                dayCalendar.get(Calendar.DAY_OF_MONTH)==eventCalendar.get(Calendar.DAY_OF_MONTH)&&
                    dayCalendar.get(Calendar.MONTH)==eventCalendar.get(Calendar.MONTH)&&
                    dayCalendar.get(Calendar.YEAR)==eventCalendar.get(Calendar.YEAR)
            } else {
                false
            }
        } != null
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.apple, null)))
    }
}
