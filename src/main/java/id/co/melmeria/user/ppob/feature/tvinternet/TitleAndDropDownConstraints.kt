/*
 * Lays out only a denomination title and a dropdown icon in a constraint layout, using the same
 * title and icon connections as PriceConstraints but with no price line. Invoking it as a
 * ConstraintSetBuilder block applies them.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.ImageView
import android.widget.TextView

import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

class TitleAndDropDownConstraints(
    private val textDenomTitle: TextView,
    private val imageDropDown: ImageView
) : (ConstraintSetBuilder) -> Unit {
    // Target id 0 is the parent layout.
    override fun invoke(receiver: ConstraintSetBuilder) {
        with(receiver) {
            // The title is tied to the parent top and bottom and ends at the icon's start.
            textDenomTitle {
                connect(
                    START to START of 0,
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    END to START of imageDropDown
                )
            }
            // The icon gets only an end connection, to the parent end.
            imageDropDown {
                connect(
                    END to END of 0
                )
            }
        }
    }
}
