/*
 * Marks the departure and return days with a rounded selection background and white text. Either
 * date may be null, and then only the other one is matched. The drawable is loaded once at
 * construction and reused for every decorated day.
 */
package id.co.melmeria.user.travel.widget.decorator

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

import id.co.melmeria.user.travel.R

import java.util.Date

class MySelectorDecorator(val context: Activity, var dateOfDeparture: Date?, var dateOfReturn: Date?) :
    DayViewDecorator() {

    private val drawable_2: Drawable?

    init {
        drawable_2 = ContextCompat.getDrawable(context, R.drawable.shape_rounded_sea)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        var isSelected = false
        dateOfDeparture?.let{
            val calendarDay=CalendarDay.from(it)
            // Day, month and year fields are compared, ignoring time, and a match from departure
            // is kept even if the return check fails.
            isSelected = if (day.day==calendarDay.day&&day.month==calendarDay.month&&day.year==calendarDay.year)true else isSelected
        }
        dateOfReturn?.let {
            val calendarDay=CalendarDay.from(it)
            isSelected = if (day.day==calendarDay.day&&day.month==calendarDay.month&&day.year==calendarDay.year)true else isSelected
        }
        return isSelected
    }

    override fun decorate(view: DayViewFacade) {
        // If the drawable failed to load, neither the background nor the white text is applied.
        drawable_2?.let {
            view.setSelectionDrawable(it)
            view.addSpan(ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.white, null)))
        }
    }
}
