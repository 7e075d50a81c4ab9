/*
 * Lays out the selected-denomination row as a function object, so it can be passed wherever a
 * ConstraintSetBuilder block is expected. The title and price stack on the left and the drop-down
 * image sits on the right. Both texts end at the image's start edge, so they never run under it.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.ImageView
import android.widget.TextView
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class DenomSelectedConstraintSet(
        private val constraintLayout: _ConstraintLayout,
        private val textDenomTitle: TextView,
        private val imageDropDown: ImageView,
        private val textDenomPrice: TextView
) : (ConstraintSetBuilder) -> Unit {
    /**
     * Target 0 is the ConstraintLayout parent id, so START of 0 and END of 0 pin a view to the
     * parent's edges.
     */
    override fun invoke(p1: ConstraintSetBuilder) {
        with(p1) {
            textDenomTitle {
                connect(
                        START to START of 0,
                        END to START of imageDropDown
                )
            }
            textDenomPrice {
                // The gap under the title is read from R.dimen.space_medium_big through the
                // layout's context each time the set is built.
                connect(
                        TOP to BOTTOM of textDenomTitle margin constraintLayout.context.dimen(R.dimen.space_medium_big),
                        START to START of 0,
                        END to START of imageDropDown
                )
            }
            imageDropDown {
                connect(
                        END to END of 0
                )
            }
        }
    }
}
