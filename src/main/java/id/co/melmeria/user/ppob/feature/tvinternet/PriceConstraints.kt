/*
 * Lays out a denomination title, its price and a dropdown icon inside a constraint layout. Because
 * the class is a function of ConstraintSetBuilder, an instance can be used as a constraint block,
 * and invoking it applies the connections below.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.ImageView
import android.widget.TextView

import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

class PriceConstraints(
    private val textDenomTitle: TextView,
    private val imageDropDown: ImageView,
    private val textDenomPrice: TextView
) : (ConstraintSetBuilder) -> Unit {
    // Target id 0 is the parent layout.
    override fun invoke(receiver: ConstraintSetBuilder) {
        with(receiver) {
            // The title spans from the parent start to the icon's start and is tied to both the
            // parent top and the parent bottom.
            textDenomTitle {
                connect(
                    START to START of 0,
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    END to START of imageDropDown
                )
            }
            // The price sits below the title, starting at the parent start and tied to the parent
            // bottom.
            textDenomPrice {
                connect(
                    START to START of 0,
                    TOP to BOTTOM of textDenomTitle,
                    BOTTOM to BOTTOM of 0
                )
            }
            // Only the end is set, which pins the icon to the parent end.
            imageDropDown {
                connect(
                    END to END of 0
                )
            }
        }
    }
}
