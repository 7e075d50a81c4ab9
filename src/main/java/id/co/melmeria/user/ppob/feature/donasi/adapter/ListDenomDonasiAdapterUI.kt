/*
 * Builds one tile of the donation amount grid as an Anko view tree: a card with elevation and
 * rounded corners around a vertical, centred layout that holds one bold line of text. The
 * companion ids are the only link between this tree and the code that looks up its views after
 * inflation.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.cardview.v7.cardView

/**
 * One donation amount in the grid: a card whose inner layout (container) ListDenomDonasiAdapter
 * recolours for the inactive, selected and normal states, around the amount text.
 */
class ListDenomDonasiAdapterUI : AnkoComponent<ViewGroup> {

    /**
     * Holders find the layout and the text through these values, which createView assigns below,
     * so the two must stay in step.
     */
    companion object {
        val tvProductNameId = R.id.tv_product_name_id
        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
        cardView {
            // Each tile carries space_small on every side, so two neighbouring tiles end up twice
            // that far apart.
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                margin = dimen(R.dimen.space_small)
            }
            cardElevation = dimen(R.dimen.elevation_small).toFloat()
            radius = dimen(R.dimen.corner_radius).toFloat()

            linearLayout {
                id = container
                // The layout paints its own white rectangle with the card's corner radius, so its
                // background follows the card's rounded shape.
                backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.white))
                }
                orientation = LinearLayout.VERTICAL
                // Centring both the layout and the text keeps the amount in the middle of the
                // tile.
                gravity = Gravity.CENTER

                textView {
                    id = tvProductNameId
                    typeface = Typeface.DEFAULT_BOLD
                    textSizeDimen = R.dimen.text_size_medium
                    textColorResource = R.color.charcoal
                    gravity = Gravity.CENTER
                }.lparams(wrapContent, matchParent) {
                    topPadding = dimen(R.dimen.space_big)
                    bottomPadding = dimen(R.dimen.space_big)
                }
            }
        }
    }
}
