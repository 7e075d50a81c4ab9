/*
 * Builds one denomination row in code with Anko: a ConstraintLayout holding the product name text
 * and a check-mark image. ListDenomAdapter's view holder finds both children through the companion
 * ids. The image starts invisible, and the adapter shows it only on the selected row.
 */
package id.co.melmeria.user.ppob.feature.pdam.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

class ListDenomUI : AnkoComponent<ViewGroup>{
    /**
     * Fixed resource ids, so every row built here uses the same ids and each holder's findViewById
     * finds its own children.
     */
    companion object {
        val tvProductNameId: Int = R.id.tv_product_name_id
        val imageCheckMarker: Int = R.id.iv_checker_marker
        val container: Int = R.id.container
    }
    override fun createView(ui: AnkoContext<ViewGroup>): ConstraintLayout {
        return with(ui){
            constraintLayout {
                layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent)
                id = container
                padding = dimen( R.dimen.space_big)

                val textProductName = textView{
                    id = tvProductNameId
                    gravity = Gravity.START
                    isAllCaps = false
                    // dimen returns pixels while textSize expects sp, hence the px2sp conversion.
                    textSize = px2sp(dimen(R.dimen.text_size_medium))
                    textColorResource = R.color.charcoal
                }.lparams(matchConstraint, wrapContent)
                val imageCheckMark = imageView {
                    id = imageCheckMarker
                    imageResource = R.drawable.ic_tick_mark_orange
                    // Hidden by default; onBindViewHolder sets VISIBLE only on the selected row.
                    visibility = View.INVISIBLE
                }.lparams (wrapContent, wrapContent)

                applyConstraintSet {
                    textProductName {
                        // The text is tied to both parent edges, not to the image.
                        connect(
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }
                    // Only an END constraint is set, so the image sits at the parent's end edge,
                    // with no vertical constraint.
                    imageCheckMark {
                        connect(END to END of PARENT_ID)
                    }
                }
            }
        }
    }
}
