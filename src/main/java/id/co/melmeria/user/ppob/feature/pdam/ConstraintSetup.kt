/*
 * Supplies the constraint rules for the denomination row as a function that the layout builder
 * applies. The title text is pinned to the parent's start, top and bottom, and it ends where the
 * dropdown icon begins. The icon is held to the parent's end.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.widget.ImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

internal class ConstraintSetup(
    private val imageDropDown: ImageView,
    withAnkoContext: AnkoContext<PdamActivity>,
    private val pdamUi: PdamUI,
    ankoContext: AnkoContext<PdamActivity>) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraintSet: ConstraintSetBuilder) {
        // Target id 0 is the parent layout
        with(constraintSet) {
            pdamUi.textDenomTitle {
                // Tying the title's end to the icon's start limits the title to the space the icon
                // leaves.
                connect(
                        START to START of 0,
                        TOP to TOP of 0,
                        BOTTOM to BOTTOM of 0,
                        END to START of imageDropDown
                )
            }
            imageDropDown {
                // The icon gets only an end constraint, so this builder sets no vertical position
                // for it.
                connect(
                        END to END of 0
                )
            }
        }
    }
}
