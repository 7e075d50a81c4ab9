/*
 * Builds the constraint set for the PLN form screen as one top-to-bottom chain. The chain runs
 * through the balance block, tabs, number label and input, error text, a barrier view,
 * denomination label and list, insufficient-balance text and next button. It ends with the
 * empty-state image and text and a trailing space. The views arrive already created and invoke
 * only wires their sides together, so all of them, plus the powered-by image referenced by id,
 * must be children of the same constraint layout. Most views borrow their horizontal edges from
 * balanceContainer, so its insets set the width of the whole column.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.tabs.TabLayout
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Implemented as a function from ConstraintSetBuilder to Unit, so an instance can be passed
 * wherever such a constraint block is expected; constraintLayout is read only to resolve dimension
 * resources.
 */
internal class PlnFormConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val viewBackgroundWhite: View,
    private val viewBarrier: View,
    private val balanceContainer: ConstraintLayout,
    private val tabLayout: TabLayout,
    private val errorText: TextView,
    private val textNominalChoice: TextView,
    private val textInsufficientBalance: TextView,
    private val btnNext: Button,
    private val progress: ProgressBar,
    private val textEmptyState: TextView,
    private val spaceFree: Space,
    private val thisWithInlined: AnkoContext<*>,
    private val ui: PlnUI,
    private val uiInlined: AnkoContext<*>) : (ConstraintSetBuilder) -> Unit {
	override fun invoke(builder: ConstraintSetBuilder) {
		with(builder) {
			// The white background spans from the parent's top down to viewBarrier, so it grows to
			// cover the whole input section, errorText included, whenever that text takes up
			// height.
			viewBackgroundWhite {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM of viewBarrier
				)
			}
			// Only horizontal edges are set here; the space_big margin on each side fixes the
			// column width for every later view that aligns its start and end to balanceContainer.
			balanceContainer {
				connect(
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of ConstraintSet.PARENT_ID
							margin constraintLayout.dimen(R.dimen.space_big),
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of ConstraintSet.PARENT_ID
							margin constraintLayout.dimen(R.dimen.space_big)
				)
			}
			tabLayout {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of balanceContainer,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			(ui.textNumberId as View) {
				// The number label and then the input hang below the tabs, each inset to the
				// balance column, so the input section reads top to bottom in that order.
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of tabLayout,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			(ui.inputNumberId as View) {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of (ui.textNumberId as View),
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			errorText {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of (ui.inputNumberId as View),
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			// viewBarrier sits directly under errorText and marks where the white section ends;
			// textNominalChoice hangs from it, so any view inserted into the input section must
			// stay above this link.
			viewBarrier {
				connect(
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of errorText
				)
			}
			textNominalChoice {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of viewBarrier,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			(ui.listDenom as View) {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of textNominalChoice,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			// textInsufficientBalance sits between the denomination list and btnNext, so any
			// height it takes pushes the button further down.
			textInsufficientBalance {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of (ui.listDenom as View),
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			btnNext {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of textInsufficientBalance,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			// All four sides match btnNext, so the progress bar occupies the button's exact area,
			// centered over it, instead of adding a row to the chain.
			progress {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP of btnNext,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of btnNext,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of btnNext,
					ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM of btnNext
				)
			}
			(ui.imagePlnEmptyState as View) {
				// With its top tied to btnNext and its bottom to the parent, the image is centered
				// vertically in whatever room remains below the button. It is centered
				// horizontally across the full parent width rather than the inset column.
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of btnNext,
					ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of ConstraintSet.PARENT_ID
				)
			}
			textEmptyState {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of (ui.imagePlnEmptyState as View),
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of balanceContainer,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of balanceContainer
				)
			}
			// The bottom goes to the top of pt_img_powered_by from the network module's resources,
			// which must be in this layout for the constraint to resolve. The space_big top margin
			// keeps a gap after textEmptyState.
			spaceFree {
				connect(
					ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of textEmptyState
							margin constraintLayout.dimen(R.dimen.space_big),
					ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of ConstraintSet.PARENT_ID,
					ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP of NetworkR.id.pt_img_powered_by
				)
			}
		}
	}
}
