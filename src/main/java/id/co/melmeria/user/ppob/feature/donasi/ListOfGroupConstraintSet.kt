/*
 * Supplies constraints for a row with a title and a drop-down icon at its end. A
 * ConstraintSetBuilder calls this object as a function. The icon is pinned to the parent's end.
 * The title spans from the parent's start to the icon and is centred vertically, since its top and
 * bottom are both tied to the parent.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

class ListOfGroupConstraintSet(
    private val imageDropDown: ImageView,
    private val textDenomTitle: TextView
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(builder: ConstraintSetBuilder) {
        builder.run {
            imageDropDown {
                connect(END to END of PARENT_ID)
            }
            textDenomTitle {
                // Ending the title at the icon's start keeps long text from running under the
                // icon.
                connect(
                    START to START of PARENT_ID,
                    TOP to TOP of PARENT_ID,
                    BOTTOM to BOTTOM of PARENT_ID,
                    END to START of imageDropDown
                )
            }
        }
    }
}
