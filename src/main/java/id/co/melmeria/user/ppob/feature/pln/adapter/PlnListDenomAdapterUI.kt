/*
 * Builds one denomination row with Anko: a card with margin, elevation and corner radius wraps a
 * vertical, centred LinearLayout on a white rounded background, holding a bold name text above a
 * smaller price text. PlnListDenomAdapter creates a row per view holder and finds the container
 * and both texts by the companion ids.
 */
package id.co.melmeria.user.ppob.feature.pln.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.utils.ext.toRupiah

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.cardview.v7.cardView

class PlnListDenomAdapterUI : AnkoComponent<ViewGroup> {

    /**
     * The view holder reads these rather than R.id directly, so each view's id and its lookup stay
     * tied to one value.
     */
    companion object {
        val tvProductNameId = R.id.tv_product_name_id
        val tvProductDescId = R.id.tv_product_desc_id
        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>): CardView = with(ui) {
        cardView {
            // The card sizes to its content and gets the same small margin on all four sides via
            // Anko's margin property.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                margin = dimen(R.dimen.space_small)
            }
            cardElevation = dimen(R.dimen.elevation_small).toFloat()
            radius = dimen(R.dimen.corner_radius).toFloat()

            linearLayout {
                id = container
                // Uses the card's corner radius; PlnListDenomAdapter later restyles this container
                // with asActiveBackground or asInactiveBackground.
                backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.white))
                }
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER

                textView {
                    id = tvProductNameId
                    text = "5.000"
                    typeface = Typeface.DEFAULT_BOLD
                    // dimen yields pixels while textSize expects sp, so px2sp converts; for
                    // example, 32 px at a scaled density of 2 becomes 16 sp, which draws at the
                    // resource's pixel size.
                    textSize = px2sp(dimen(R.dimen.text_size_medium))
                    textColorResource = R.color.charcoal
                }.lparams(
                    width = wrapContent,
                    height = matchParent
                ) {
                    topPadding = dimen(R.dimen.space_big)
                    bottomPadding = dimen(R.dimen.space_big)
                }

                textView {
                    id = tvProductDescId
                    text = 5000.toRupiah()
                    // Same px2sp conversion as the name text, applied to the smaller text-size
                    // resource.
                    textSize = px2sp(dimen(R.dimen.text_size_small))
                    textColorResource = R.color.dust
                }.lparams(
                    width = wrapContent,
                    height = wrapContent
                )  {
                    minimumWidth = dimen(R.dimen.adapter_minimum_width)
                    topPadding = dimen(R.dimen.space_big)
                    bottomPadding = dimen(R.dimen.space_big)
                }
            }
        }
    }

}
