/*
 * Lays out the TV/internet purchase form as one vertical column inside a ConstraintLayout, wiring
 * each view's edges to a neighbour when the builder is invoked. The chain runs from
 * balanceContainer through the tabs, number label, input and error text, then a barrier view, the
 * product and denomination texts, the balance warning and the next button, and ends with the
 * empty-state image, text and a spacer. Most views copy balanceContainer's start and end, so they
 * all share its horizontal inset. A few anchor to the parent instead to span the full width.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Constraint set for the views built in [TvInternetUI.createView].
 * A target of `0` refers to the parent layout.
 */
internal class TvInternetFormConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val viewBackgroundWhite: View,
    private val viewBarrier: View,
    private val balanceContainer: ConstraintLayout,
    private val tabLayout: TabLayout,
    private val textNumberId: TextView,
    private val inputNumberId: InstantAutoCompleteTextView,
    private val errorText: TextView,
    private val textInsufficientBalance: TextView,
    private val btnNext: Button,
    private val progress: ProgressBar,
    private val imageEmptyState: ImageView,
    private val textEmptyState: TextView,
    private val spaceFree: Space,
    private val withContext: AnkoContext<*>,
    private val ui: TvInternetUI,
    private val uiContext: AnkoContext<*>,
) : Function1<ConstraintSetBuilder, Unit> {
    /**
     * Applies every constraint on the given builder. Each view-invoke block such as
     * viewBackgroundWhite { } scopes the connect call to that view, and each Side pair reads as
     * "this view's side to the target's side". Swapping which view a block names, or its target,
     * reorders or detaches part of the column.
     */
    override fun invoke(builder: ConstraintSetBuilder) {
        with(builder) {
            // The background is pinned only at its start and at its bottom, and the bottom meets
            // the top of viewBarrier. The white area therefore ends where the barrier begins, just
            // below the error text. Moving viewBarrier stretches or shrinks this background.
            viewBackgroundWhite {
                builder.connect(
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        0,
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP of
                        viewBarrier
                )
            }
            // No vertical constraint is set here, so ConstraintLayout's default placement puts the
            // container at the top. The space_big margin on both sides is resolved to pixels from
            // constraintLayout's resources. Views below align start and end to this container, so
            // changing this margin moves the whole column's inset at once.
            balanceContainer {
                builder.connect(
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        0 margin constraintLayout.dimen(R.dimen.space_big),
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        0 margin constraintLayout.dimen(R.dimen.space_big)
                )

            }
            // Stacked directly under balanceContainer with matching horizontal edges.
            // textNumberId, inputNumberId and errorText below repeat this pattern, each taking its
            // top from the view above.
            tabLayout {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        balanceContainer,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            textNumberId {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        tabLayout,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            inputNumberId {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        textNumberId,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            errorText {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        inputNumberId,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            // Spans from the parent start and sits under errorText. It is the hinge of the layout:
            // the white background ends above it, and productGroupText starts below it. Anything
            // inserted between the input area and the product section must keep this ordering.
            viewBarrier {
                builder.connect(
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        0,
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        errorText
                )
            }
            // These two views are read from ui at the time invoke runs, so they must already exist
            // when the builder is applied.
            ui.productGroupText {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        viewBarrier,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            ui.denomPrepaidText {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        ui.productGroupText,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            textInsufficientBalance {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        ui.denomPrepaidText,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            // Its top follows textInsufficientBalance, so the button shifts down whenever the
            // balance warning takes up space.
            btnNext {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        textInsufficientBalance,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            // All four sides match btnNext, so the progress bar is centred over the button and
            // shares its bounds. It overlays the button rather than taking its own row.
            progress {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP of btnNext,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of btnNext,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of btnNext,
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM of btnNext
                )
            }
            // The top is tied to btnNext and the bottom to the parent, so the image is centred in
            // the space left below the button. Its start and end also go to the parent, so it
            // centres across the full width rather than within balanceContainer's inset.
            imageEmptyState {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of btnNext,
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM of 0,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of 0,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of 0
                )
            }
            textEmptyState {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        imageEmptyState,
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        balanceContainer,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        balanceContainer
                )
            }
            // Fills the gap between the empty-state text, plus a space_big margin, and the top of
            // pt_img_powered_by. That target is given as a raw id from the network module.
            // ConstraintLayout only honours the constraint if a view with that id is a child of
            // this same layout.
            spaceFree {
                builder.connect(
                    ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM of
                        textEmptyState margin constraintLayout.dimen(R.dimen.space_big),
                    ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START of
                        0,
                    ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END of
                        0,
                    ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP of
                        NetworkR.id.pt_img_powered_by
                )
            }
        }
    }
}
