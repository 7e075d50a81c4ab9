/*
 * Builds the constraints for the voucher row. The title and price stack into a vertical chain
 * between the parent's top and bottom. The title and the drop-down icon form a horizontal chain
 * ending at the parent's end.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.*

class VoucherGroupConstraints(
    private val textVoucherTitle: TextView,
    private val textVoucherPrice: TextView,
    private val imageDropDown: ImageView
) : (ConstraintSetBuilder) -> Unit {

    override fun invoke(constraintSet: ConstraintSetBuilder) {
        with(constraintSet) {
            textVoucherTitle {
                connect(START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        BOTTOM to TOP of textVoucherPrice,
                        END to START of imageDropDown)
            }

            textVoucherPrice {
                // The price is constrained only at the start horizontally, so it stays
                // left-aligned whatever the title's width.
                connect(START to START of PARENT_ID,
                        TOP to BOTTOM of textVoucherTitle,
                        BOTTOM to BOTTOM of PARENT_ID)
            }

            imageDropDown {
                // The top constraint keeps the icon level with the row's top rather than centred
                // on the two lines.
                connect(
                    TOP to TOP of PARENT_ID,
                    START to END of textVoucherTitle,
                    END to END of PARENT_ID
                )
            }
        }
    }
}
