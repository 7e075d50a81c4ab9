/*
 * Builds the constraint set for the pesantren cash screen as a function object that receives a
 * ConstraintSetBuilder in invoke and links each view side by side. A white background runs from
 * the parent top down to a barrier view, and the form views hang in a top-down chain from that
 * barrier, each inset to the balance container's start and end edges. The detail button and the
 * insufficient-balance text are placed from the parent bottom upward instead, and the progress bar
 * sits over the button.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Constraint set for the pesantren cash form: the views are stacked below the balance
 * container and the space fills the room down to the "powered by" image.
 */
internal class PesantrenCashUIConstraintSetLambda(
    private val constraintLayout: _ConstraintLayout,
    private val viewBackgroundWhite: View,
    private val viewBarrier: View,
    private val balanceContainer: ConstraintLayout,
    private val pesantrenTypeView: CardView,
    private val errorText: TextView,
    private val textNominalChoice: TextView,
    private val textInsufficientBalance: TextView,
    private val btnRincian: Button,
    private val progressBar: ProgressBar,
    private val spaceFree: Space,
    private val withInlined: AnkoContext<*>,
    private val ui: PesantrenCashUI,
    private val uiInlined: AnkoContext<*>
) : Function1<ConstraintSetBuilder, Unit> {
    override fun invoke(builder: ConstraintSetBuilder) {
        // with(builder) puts the builder in scope so each view.invoke block below resolves against
        // it, and every connect call goes into that same builder.
        with(builder) {
            // The bottom follows the barrier, so the white area grows or shrinks with the balance
            // container above it.
            viewBackgroundWhite.invoke { builder.connect(
                        TOP to TOP of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of viewBarrier) }
            // Only horizontal sides are set here, each with a space_big margin; the views below
            // copy this container's start and end edges, so these margins set the width of the
            // whole form.
            balanceContainer.invoke { builder.connect(
                        (START to START of PARENT_ID) margin constraintLayout.dimen(R.dimen.space_big),
                        (END to END of PARENT_ID) margin constraintLayout.dimen(R.dimen.space_big)) }
            // The barrier sits directly under the balance container and anchors both the white
            // background's bottom and the top of the type card.
            viewBarrier.invoke { builder.connect(
                        START to START of PARENT_ID,
                        TOP to BOTTOM of balanceContainer) }
            pesantrenTypeView.invoke { builder.connect(
                        TOP to BOTTOM of viewBarrier,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            // From here each view's top hangs from the previous view's bottom, so changing these
            // TOP links changes the vertical order of the form.
            ui.textNumberId.invoke { builder.connect(
                        TOP to BOTTOM of pesantrenTypeView,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            ui.inputNumberId.invoke { builder.connect(
                        TOP to BOTTOM of ui.textNumberId,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            errorText.invoke { builder.connect(
                        TOP to BOTTOM of ui.inputNumberId,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            textNominalChoice.invoke { builder.connect(
                        TOP to BOTTOM of errorText,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            ui.listDenom.invoke { builder.connect(
                        TOP to BOTTOM of textNominalChoice,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            // Anchored above the button, not below the list, so it stays just over the button
            // whatever height the list takes.
            textInsufficientBalance.invoke { builder.connect(
                        BOTTOM to TOP of btnRincian,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            // The button is pinned to the parent bottom, apart from the chain that starts at the
            // top.
            btnRincian.invoke { builder.connect(
                        BOTTOM to BOTTOM of PARENT_ID,
                        START to START of balanceContainer,
                        END to END of balanceContainer) }
            // All four sides match the button, so the progress bar covers the same area as the
            // button.
            progressBar.invoke { builder.connect(
                        TOP to TOP of btnRincian,
                        START to START of btnRincian,
                        END to END of btnRincian,
                        BOTTOM to BOTTOM of btnRincian) }
            // The bottom link uses an id from the network module's resources, so a view with that
            // id must be in this layout for the space to reach it.
            spaceFree.invoke { builder.connect(
                        (TOP to BOTTOM of ui.listDenom) margin constraintLayout.dimen(R.dimen.space_big),
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to TOP of NetworkR.id.pt_img_powered_by) }
        }
    }
}
