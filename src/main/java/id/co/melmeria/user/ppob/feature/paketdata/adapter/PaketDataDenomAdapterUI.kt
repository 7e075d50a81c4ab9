/*
 * Builds the Anko view tree for one data-package denomination row. The card is rounded and
 * elevated, and it holds a padded ConstraintLayout whose background switches between a white and a
 * half-transparent white rounded rectangle according to the layout's enabled state. Inside, a bold
 * name text sits above a smaller description text, and a check-mark image sits at the end of the
 * first row. The companion's ids let a view holder find the name, description, marker and
 * container after createView has built the tree.
 */
package id.co.melmeria.user.ppob.feature.paketdata.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

class PaketDataDenomAdapterUI : AnkoComponent<ViewGroup> {

    /**
     * Resource ids shared with whoever binds this row, which looks views up by these values rather
     * than holding references.
     */
    companion object {
        val tvProductNameId = R.id.tv_product_name_id
        val tvProductDescId = R.id.tv_product_desc_id
        val imageCheckMarker = R.id.iv_checker_marker
        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
        cardView {

            // The card fills the parent's width and wraps its height, with an equal space_small
            // margin on every side.
            lparams(width = matchParent, height = wrapContent) {
                margin = dimen(R.dimen.space_small)
            }
            cardElevation = dimen(R.dimen.elevation_small).toFloat()
            radius = dimen(R.dimen.corner_radius).toFloat()

            constraintLayout {
                // The state list below reads this layout's enabled state, so setting isEnabled on
                // the view found by container swaps its background.
                id = container

                padding = dimen(R.dimen.space_medium_big)

                // The -state_enabled entry matches only when the layout is disabled and the
                // state_enabled entry only when it is enabled, so exactly one of the two
                // rectangles is shown.
                StateListDrawable().apply {

                    addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // radius disamakan dengan corner dari cardview parent
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        // background color disable
                        setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
                    })
                    addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // radius disamakan dengan corner dari cardview parent
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        // background color default
                        setColor(ContextCompat.getColor(context, R.color.white))
                    })
                }.also {
                    // Assigns the finished state list as the layout's background.
                    this.backgroundDrawable = it
                }


                // With matchConstraint width, the name spans from the parent's start to the check
                // mark's start and wraps rather than running under the image.
                val textProductName = textView {
                    id = tvProductNameId
                    typeface = Typeface.DEFAULT_BOLD
                    // The textSize setter takes sp, so the pixel dimen is converted first; for
                    // example, 42 px at a scaled density of 3 gives 14 sp.
                    textSize = px2sp(dimen(R.dimen.text_size_medium)).toFloat()

                    textColorResource = R.color.charcoal
                }.lparams(
                    width = matchConstraint,
                    height = wrapContent
                )

                // The description spans the full parent width, because it lies below the name row
                // and the check mark.
                val textProductPrice = textView {
                    id = tvProductDescId

                    gravity = Gravity.START

                    textSize = px2sp(dimen(R.dimen.text_size_small)).toFloat()

                    textColorResource = R.color.dust

                }.lparams(
                    width = matchConstraint,
                    height = wrapContent
                )

                val imageCheckMark = imageView {
                    id = imageCheckMarker
                    imageResource = R.drawable.ic_tick_mark_orange
                }.lparams(
                    width = wrapContent,
                    height = wrapContent
                )

                // The constraints are applied after all three children exist, since each connect
                // refers to views created above.
                applyConstraintSet {
                    // The name has no vertical constraint, so ConstraintLayout places it at the
                    // top of the padded area.
                    textProductName {
                        connect(
                            START to START of PARENT_ID,
                            END to START of imageCheckMark
                        )
                    }

                    // The description is held below the name by a space_medium_big gap.
                    textProductPrice {
                        connect(
                            TOP to BOTTOM of textProductName margin dimen(R.dimen.space_medium_big),
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    // Only the end is connected, so the marker sits at the top-end corner, level
                    // with the name.
                    imageCheckMark {
                        connect(
                            END to END of PARENT_ID
                        )
                    }
                }
            }.lparams(
                width = matchParent,
                height = matchParent
            )
        }
    }
}
