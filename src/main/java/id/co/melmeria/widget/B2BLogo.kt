package id.co.melmeria.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.melmeria.user.network.R

/**
 * Adds the "powered by" logo (id pt_img_powered_by) to this layout and returns it, shown for B2B
 * builds and gone otherwise, so the views that end above it keep their anchor. In a
 * ConstraintLayout the logo is centred at the bottom. margin sets every margin; bottomMargin and endMargin
 * override their side; padding goes around the image.
 */
fun ViewGroup.bottomB2BLogo(
    isB2B: Boolean,
    margin: Int = 0,
    bottomMargin: Int = margin,
    endMargin: Int = margin,
    padding: Int = 0
): ImageView? {
    val logo = ImageView(context).apply {
        id = R.id.pt_img_powered_by
        if (!isB2B) visibility = View.GONE
        setImageResource(R.drawable.pt_img_powered_by)
        setPadding(padding, padding, padding, padding)
    }
    val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
    val params = if (this is ConstraintLayout) {
        ConstraintLayout.LayoutParams(wrap, wrap).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    } else {
        ViewGroup.MarginLayoutParams(wrap, wrap)
    }
    params.setMargins(margin, margin, endMargin, bottomMargin)
    params.marginStart = margin
    params.marginEnd = endMargin
    addView(logo, params)
    return logo
}

fun bottomB2BLogo(layout: ViewGroup, isB2B: Boolean): ImageView? = layout.bottomB2BLogo(isB2B)
