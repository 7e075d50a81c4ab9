/*
 * Highlights the current date with white text and a bitmap background drawn from the
 * selector_calendar layout. shouldDecorate takes a fresh Date on each call, so it follows the
 * device clock rather than a value fixed at construction.
 */
package id.co.melmeria.user.travel.widget.decorator

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

import id.co.melmeria.user.travel.R

import java.util.Date

class TodayDecorator(val context: Activity) : DayViewDecorator() {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        val date = Date()
        val todayCalendar = CalendarDay.from(date)
        // A null day is never today. Otherwise the day, month and year fields are compared, so the
        // check holds for the whole day.
        return day!=null&&day.day==todayCalendar.day&&day.month==todayCalendar.month&&day.year==todayCalendar.year
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(createDrawable())
        view.addSpan(ForegroundColorSpan(ResourcesCompat.getColor(context.resources, R.color.white, null)))
    }



    /**
     * Inflates the layout into a RelativeLayout, measures it with unbounded specs, lays it out at
     * the origin and draws it into an ARGB_8888 bitmap wrapped with the activity's resources.
     * Measuring and layout must come before draw, or the view has no size to render.
     */
    private fun createDrawable(): Drawable {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val body = RelativeLayout(context)
        inflater.inflate(R.layout.selector_calendar, body, true)
        body.setLayoutParams(
            ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        body.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        body.layout(0, 0, body.measuredWidth, body.measuredHeight)

        val bitmap =
            Bitmap.createBitmap(body.measuredWidth, body.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        body.draw(canvas)

        return BitmapDrawable(context.resources, bitmap)
    }
}
