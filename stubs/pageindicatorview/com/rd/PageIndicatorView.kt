// Stand-in for PageIndicatorView (com.rd.PageIndicatorView): only the members this app calls.
package com.rd

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots, one per page of a ViewPager, with the selected page's dot highlighted. */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The dot size, spacing and both colours are fixed here, and the XML attributes are ignored.
     * PageIndicatorView reads its radius, padding and colours from its attributes.
     */
    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The number of dots: the pager adapter's page count. */
    var count: Int = 0
        /**
         * Count can't be set by hand here. In PageIndicatorView, setCount is public.
         */
        private set

    /** The index of the highlighted dot. */
    var selection: Int = 0
        private set

    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = setSelection(position)
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() = updateCount()
    }

    /** Follows pager: one dot per page, and the dot of the page shown is selected. */
    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager?.adapter?.unregisterDataSetObserver(dataObserver)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
        pager?.adapter?.registerDataSetObserver(dataObserver)
        updateCount()
        setSelection(pager?.currentItem ?: 0)
    }

    fun setSelection(position: Int) {
        val selected = if (count == 0) 0 else position.coerceIn(0, count - 1)
        if (selected != selection) {
            selection = selected
            invalidate()
        }
    }

    private fun updateCount() {
        val pages = viewPager?.adapter?.count ?: 0
        if (pages != count) {
            count = pages
            if (selection >= count) selection = maxOf(0, count - 1)
            requestLayout()
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count * 2 * radius + (count - 1) * spacing).toInt()
        val height = (2 * radius).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) SELECTED_COLOR else UNSELECTED_COLOR
            canvas.drawCircle(paddingLeft + radius + i * (2 * radius + spacing), cy, radius, paint)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#757575")
        val UNSELECTED_COLOR = Color.parseColor("#e0e0e0")
    }
}
