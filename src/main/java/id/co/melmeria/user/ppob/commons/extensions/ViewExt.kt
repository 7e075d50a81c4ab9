/*
 * Styles a view's background and interactive state. The backgrounds are rounded rectangles built
 * at runtime from a corner-radius dimension, and inactive views get a dimmed, non-interactive
 * look.
 */
package id.co.melmeria.user.ppob.commons.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

fun View.asActiveBackground(isSelected:Boolean) {
    val cornerRadius = dimen(R.dimen.corner_radius).toFloat()
    val bg = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius
        // A selected view gets a colored fill with a 1dp outline; an unselected one gets plain
        // white with no stroke.
        if (isSelected) {
            setColor(ContextCompat.getColor(context, R.color.sun_shine))
            setStroke(dip(1), ContextCompat.getColor(context, R.color.pt_light_orange))
        } else {
            setColor(ContextCompat.getColor(context, R.color.white))
        }
    }
    backgroundDrawable = bg
}

fun View.asInactiveBackground() {
    val cornerRadius = dimen(R.dimen.corner_radius).toFloat()
    val bg = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius
        setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
    }
    backgroundDrawable = bg
}

fun View.viewState(isActive: Boolean) {
    // An inactive view drops to half opacity and both clickable and enabled are cleared, so taps
    // are ignored as well as looking disabled.
    val alpha = if (isActive) 1.0f else 0.5f
    this.alpha = alpha
    this.isClickable = isActive
    this.isEnabled = isActive
}
