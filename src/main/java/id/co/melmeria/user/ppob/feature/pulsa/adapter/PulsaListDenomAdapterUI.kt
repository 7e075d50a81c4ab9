/*
 * Builds one denom card in code with Anko. The card is a CardView with a margin, an elevation and
 * rounded corners, and it wraps a centered vertical LinearLayout. Inside are a bold product-name
 * text and a smaller description text. The companion ids are the ones PulsaListDenomAdapter's view
 * holder looks up, so the ids set here and the lookups there have to stay in step.
 */
package id.co.melmeria.user.ppob.feature.pulsa.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.cardview.v7.cardView

class PulsaListDenomAdapterUI : AnkoComponent<ViewGroup> {

    companion object {
        /**
         * If these ids change, the findViewById lookups in DenomViewHolder stop finding their
         * views.
         */
        val tvProductNameId = R.id.tv_product_name_id
        val tvProductDescId = R.id.tv_product_desc_id
        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>): CardView = with(ui) {

        cardView {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                // Space_small on all four sides separates neighbouring cards in the grid or list.
                margin = dimen(R.dimen.space_small)
            }

            cardElevation = dimen(R.dimen.elevation_small).toFloat()
            radius = dimen(R.dimen.corner_radius).toFloat()

            linearLayout {
                id = container

                // The container has its own white rounded background with the same corner radius
                // as the card, so colouring it keeps the card's rounded shape.
                backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.white))
                }

                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER

                textView {
                    id = tvProductNameId
                    typeface = Typeface.DEFAULT_BOLD
                    textSizeDimen = R.dimen.text_size_medium
                    textColorResource = R.color.charcoal
                }.lparams(wrapContent, wrapContent) {
                    // Together with the description's bottom margin of space_big, this gives the
                    // card equal padding above and below the text.
                    topMargin = dimen(R.dimen.space_big)
                }

                textView {
                    id = tvProductDescId
                    textSizeDimen = R.dimen.text_size_small
                    textColorResource = R.color.dust
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dimen(R.dimen.space_small)
                    bottomMargin = dimen(R.dimen.space_big)
                }
            }
        }
    }
}
