/*
 * Draws a ring gauge. setPercentage clamps and stores the value and the colour setters change the
 * paints; each then invalidates the view so onDraw paints again.
 */
package id.co.melmeria.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A ring gauge: the empty ring in full, and over it, from twelve o'clock clockwise, an arc for
 * the percentage (0 to 100) of a limit that is used.
 */
class CircularSpentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 8 dp converted to pixels.
     */
    private val stroke = 8f * resources.displayMetrics.density
    private val emptyPaint = ringPaint(0xFFE0E0E0.toInt())
    private val fillPaint = ringPaint(0xFF1565C0.toInt())
    private val bounds = RectF()
    private var percentage = 0f

    private fun ringPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        this.color = color
    }

    fun setEmptyRingRes(@ColorRes color: Int) {
        emptyPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setFillRingRes(@ColorRes color: Int) {
        fillPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setPercentage(percentage: Float) {
        // A value of 150 is drawn as a full ring, and -5 as none.
        this.percentage = percentage.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The square's side comes from the padded area, so a 200x100 view with no padding gives
        // 100.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // The ring is centred in the spare width and inset half a stroke so the stroke stays
        // inside; with an 8-pixel stroke the bounds run from 54,4 to 146,96.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + stroke / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + stroke / 2
        bounds.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(bounds, 0f, 360f, false, emptyPaint)
        // -90 starts at twelve o'clock, and 25 percent sweeps 90 degrees.
        canvas.drawArc(bounds, -90f, 360f * percentage / 100f, false, fillPaint)
    }
}
