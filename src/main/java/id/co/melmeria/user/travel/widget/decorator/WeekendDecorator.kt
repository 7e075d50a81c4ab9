/*
 * Colors Saturday and Sunday text with the apple color, the same span HolidayDecorator uses.
 */
package id.co.melmeria.user.travel.widget.decorator

import android.app.Activity
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

import id.co.melmeria.user.travel.R

import java.util.Calendar

class WeekendDecorator(val context: Activity) : DayViewDecorator() {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val dayCalendar=Calendar.getInstance()
        dayCalendar.time=day.date
        // The weekday is read from a default Calendar set to the day's date. DAY_OF_WEEK constants
        // do not depend on the locale's first day of the week, so Saturday and Sunday match in
        // every locale.
        return dayCalendar.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY||dayCalendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.apple, null)))
    }
}
