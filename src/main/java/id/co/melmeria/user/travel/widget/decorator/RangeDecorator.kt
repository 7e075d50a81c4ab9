/*
 * Paints a background behind the days strictly between departure and return by rendering the
 * selector_range_calendar layout into a bitmap. The end days themselves fail the strict checks, so
 * they get no range background here.
 */
package id.co.melmeria.user.travel.widget.decorator

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

import id.co.melmeria.user.travel.R

import java.util.Date

class RangeDecorator(
    val context: Activity,
    var dateOfDeparture: Date?,
    var dateOfReturn: Date?
) : DayViewDecorator() {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // With either date missing no range exists, so nothing is decorated.
        if(dateOfDeparture==null||dateOfReturn==null) return false
        // The comparison uses full Date instants. For a departure on the 10th and a return on the
        // 14th, both at midnight, the 11th through the 13th pass.
        return day.date.after(dateOfDeparture) && day.date.before(dateOfReturn)
    }

    override fun decorate(view: DayViewFacade) {
        // A new bitmap is built on each decorate call rather than cached.
        view.setSelectionDrawable(createDrawable())
    }

    private fun createDrawable(): Drawable {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val body = RelativeLayout(context)
        inflater.inflate(R.layout.selector_range_calendar, body, true)
        body.setLayoutParams(
            ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // UNSPECIFIED specs let the layout take its natural size, which then sets the bitmap size.
        // createBitmap rejects a zero width or height.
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
