/*
 * Builds one denomination row in code with Anko: a card with margin, elevation and rounded corners
 * that holds a vertical, centred LinearLayout with a bold product-name TextView. The companion ids
 * are shared with DenomViewHolder, which finds these views by them. The adapter then replaces the
 * container's background on every bind.
 */
package id.co.melmeria.user.ppob.commons.view.adapter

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

class ListDenomAdapterUI : AnkoComponent<ViewGroup> {

    companion object {
        val tvProductNameId = R.id.tv_product_name_id
        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {

        val parentCard = cardView {
            // Wrap-content size plus a small margin on every side keeps neighbouring cards apart.
            layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                margin = dimen(R.dimen.space_small)
            }
            cardElevation = dimen(R.dimen.elevation_small).toFloat()
            radius = dimen(R.dimen.corner_radius).toFloat()

            linearLayout {
                id = container
                // Default idle look, rounded with the same radius as the card so the fill follows
                // its corners; the adapter overwrites it on bind.
                backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.white))
                }

                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER

                // Holds the denomination text set by onBindViewHolder.
                textView {
                    id = tvProductNameId
                    typeface = Typeface.DEFAULT_BOLD
                    textSizeDimen = R.dimen.text_size_medium
                    textColorResource = R.color.charcoal
                }.lparams(wrapContent, matchParent) {
                    // the paddings go to the enclosing linear layout
                    topPadding = dimen(R.dimen.space_big)
                    bottomPadding = dimen(R.dimen.space_big)
                }
            }
        }

        // Returned as the row root, which the adapter creates without attaching to the parent.
        parentCard
    }
}
