/*
 * Supplies ConstraintSetBuilder rules for the BPJS type picker row. The type-name text is pinned
 * to the parent's start, top and bottom and ends where imageDropDown begins. The image is pinned
 * only to the parent's end.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.widget.ImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

internal class DropDownConstraints(private val imageDropDown: ImageView,
                                   withContext: AnkoContext<*>,
                                   private val bpjsUi: BpjsUI,
                                   uiContext: AnkoContext<BpjsActivity>)
    : (ConstraintSetBuilder) -> Unit {

    override fun invoke(builder: ConstraintSetBuilder) {
        // target id 0 is the parent layout
        with(builder) {
            // Ending tvBpjsTypeName at imageDropDown's start makes the text take the space left of
            // the image rather than overlap it.
            bpjsUi.tvBpjsTypeName{
                connect(START to START of 0,
                        TOP to TOP of 0,
                        BOTTOM to BOTTOM of 0,
                        END to START of imageDropDown)
            }
            imageDropDown{ connect(END to END of 0) }
        }
    }
}
