// Stand-in for ViewTooltip (com.github.florent37.viewtooltip): only the members this app calls.
package com.github.florent37.viewtooltip

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A text bubble shown next to a view in a popup window. */
class ViewTooltip private constructor(private val activity: Activity, private val anchor: View) {

    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    fun interface ListenerHide {
        fun onHide(view: View)
    }

    private var clickToHide = false
    private var position = Position.TOP
    private var textColor = Color.WHITE
    private var color = Color.BLACK
    private var text: CharSequence = ""
    private var hideListener: ListenerHide? = null

    fun clickToHide(clickToHide: Boolean): ViewTooltip = apply { this.clickToHide = clickToHide }

    fun position(position: Position): ViewTooltip = apply { this.position = position }

    fun textColor(textColor: Int): ViewTooltip = apply { this.textColor = textColor }

    fun color(color: Int): ViewTooltip = apply { this.color = color }

    fun text(text: CharSequence): ViewTooltip = apply { this.text = text }

    fun onHide(listener: ListenerHide): ViewTooltip = apply { hideListener = listener }

    /** Shows the bubble beside the view, on the side set by position. */
    fun show(): PopupWindow {
        val padding = (8 * activity.resources.displayMetrics.density).toInt()
        val bubble = TextView(activity).apply {
            text = this@ViewTooltip.text
            setTextColor(textColor)
            setBackgroundColor(color)
            setPadding(padding, padding, padding, padding)
        }
        // The stub shows the text as a plain rectangle in a PopupWindow, with no arrow or rounded
        // corners, unlike the library, which draws a bubble with an arrow pointing at the view.
        val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = false
        popup.setOnDismissListener { hideListener?.onHide(bubble) }
        if (clickToHide) bubble.setOnClickListener { popup.dismiss() }

        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val (x, y) = when (position) {
            Position.BOTTOM -> (anchor.width - bubble.measuredWidth) / 2 to 0
            Position.TOP -> (anchor.width - bubble.measuredWidth) / 2 to -(anchor.height + bubble.measuredHeight)
            Position.LEFT -> -bubble.measuredWidth to -(anchor.height + bubble.measuredHeight) / 2
            Position.RIGHT -> anchor.width to -(anchor.height + bubble.measuredHeight) / 2
        }
        popup.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY)
        return popup
    }

    companion object {
        @JvmStatic
        fun on(activity: Activity, view: View): ViewTooltip = ViewTooltip(activity, view)
    }
}
