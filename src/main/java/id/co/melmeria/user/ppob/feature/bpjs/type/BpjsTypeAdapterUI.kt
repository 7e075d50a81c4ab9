/*
 * Builds one list row in code with Anko: a ConstraintLayout holding a bold name label and an
 * orange tick image. BpjsTypeViewHolder finds its views through the ids in the companion object,
 * so the row and the holder are linked only by them, and renaming or dropping one here breaks the
 * holder's lookups.
 */
package id.co.melmeria.user.ppob.feature.bpjs.type

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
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
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

class BpjsTypeAdapterUI : AnkoComponent<ViewGroup> {

    /**
     * Each id is set on the matching view below.
     */
    companion object {
        val tvBpjsType = R.id.tv_bpjs_type
        val ivCheckedMark = R.id.iv_checked_mark

        val container = R.id.container
    }

    override fun createView(ui: AnkoContext<ViewGroup>): ConstraintLayout {
        return with(ui) {
            constraintLayout {
                lparams(width = matchParent, height = wrapContent) {
                    margin = dimen(R.dimen.space_small)
                }

                id = container
                padding = dimen(R.dimen.space_medium_big)

                val textBpjsType = textView {
                    id = tvBpjsType
                    typeface = Typeface.DEFAULT_BOLD
                    // dimen returns pixels, but the textSize setter takes sp, so the value is
                    // converted back to sp to keep the size the dimension defines.
                    textSize = px2sp(dimen(R.dimen.text_size_medium))
                    textColorResource = R.color.charcoal
                }.lparams(width = matchConstraint, height = wrapContent)

                val imageCheckMark = imageView {
                    id = ivCheckedMark
                    imageResource = R.drawable.ic_tick_mark_orange
                    // INVISIBLE rather than GONE keeps the tick's space reserved, so the label
                    // width stays the same whether the row is selected or not.
                    visibility = View.INVISIBLE
                }.lparams(width = wrapContent, height = wrapContent)

                // 0 is the parent layout
                applyConstraintSet {
                    textBpjsType {
                        connect(
                            START to START of 0,
                            END to START of imageCheckMark
                        )
                    }

                    imageCheckMark {
                        // Only the end side is pinned, which places the tick at the row's end
                        // edge.
                        connect(END to END of 0)
                    }
                }

            }
        }
    }
}
