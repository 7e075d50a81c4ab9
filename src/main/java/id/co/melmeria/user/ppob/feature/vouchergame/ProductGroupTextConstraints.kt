/*
 * Builds the constraints for the product group row. The title spans the full parent height from
 * the start edge and ends where the drop-down icon begins, and the icon is pinned to the parent's
 * end.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.*

class ProductGroupTextConstraints(
    private val textProductTitle: TextView,
    private val imageDropDown: ImageView
) : (ConstraintSetBuilder) -> Unit {

    override fun invoke(constraintSet: ConstraintSetBuilder) {
        with(constraintSet) {
            textProductTitle {
                connect(START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID,
                        END to START of imageDropDown)
            }

            imageDropDown {
                // Only the end edge is constrained, so ConstraintLayout places the icon at the top
                // of the parent vertically.
                connect(END to END of PARENT_ID)
            }
        }
    }
}
