/*
 * Lays out the screen's views as one top-to-bottom chain by feeding connections into a
 * ConstraintSetBuilder, with each view hanging from the bottom of the one above it. Most views
 * take their left and right edges from balanceContainer, so that container's margins set the
 * content width. Because the class is a Function1, an instance can be passed wherever a builder
 * lambda is expected, and each call to invoke registers every connection again.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * The views reached through ui are read only when invoke runs, so PdamUI must already hold them by
 * the time the constraints are applied.
 */
internal class PdamUiConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val viewBackgroundWhite: View,
    private val viewBarrier: View,
    private val balanceContainer: ConstraintLayout,
    private val pilihProductContainer: CardView,
    private val btnRincian: Button,
    private val progressBar: ProgressBar,
    private val textEmptyState: TextView,
    private val spaceFree: Space,
    private val thisWithInlined: AnkoContext<*>,
    private val ui: PdamUI,
    private val uiInlined: AnkoContext<*>
) : Function1<ConstraintSetBuilder, Unit> {
    // A target id of 0 refers to the parent layout
    override fun invoke(constraintSetBuilder: ConstraintSetBuilder) {
        with(constraintSetBuilder) {
            // The white background spans the full width from the parent top down to the barrier,
            // so it stretches with the label and input rows above the barrier.
            viewBackgroundWhite.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.TOP).of(0),
                    (Side.START to Side.START).of(0),
                    (Side.END to Side.END).of(0),
                    (Side.BOTTOM to Side.BOTTOM).of(viewBarrier)
                )
            }
            // Only the horizontal edges are set here, each inset by space_big, and nothing in this
            // block gives the container a vertical position.
            balanceContainer.invoke {
                constraintSetBuilder.connect(
                    (Side.START to Side.START).of(0)
                        .margin(constraintLayout.context.dimen(R.dimen.space_big)),
                    (Side.END to Side.END).of(0)
                        .margin(constraintLayout.context.dimen(R.dimen.space_big))
                )
            }
            ui.textNumberId.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(balanceContainer),
                    (Side.START to Side.START).of(balanceContainer),
                    (Side.END to Side.END).of(balanceContainer)
                )
            }
            ui.inputNumberId.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(ui.textNumberId),
                    (Side.START to Side.START).of(balanceContainer),
                    (Side.END to Side.END).of(balanceContainer)
                )
            }
            // The barrier is a plain view pinned below the input, and it marks both where the
            // white background stops and where the product card starts.
            viewBarrier.invoke {
                constraintSetBuilder.connect(
                    (Side.START to Side.START).of(0),
                    (Side.TOP to Side.BOTTOM).of(ui.inputNumberId)
                )
            }
            pilihProductContainer.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(viewBarrier),
                    (Side.START to Side.START).of(balanceContainer),
                    (Side.END to Side.END).of(balanceContainer)
                )
            }
            btnRincian.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(pilihProductContainer),
                    (Side.START to Side.START).of(balanceContainer),
                    (Side.END to Side.END).of(balanceContainer)
                )
            }
            // Pinning all four sides to btnRincian centres the progress bar over the button, so
            // when the loading observer shows one and hides the other, the swap happens in place.
            progressBar.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.TOP).of(btnRincian),
                    (Side.START to Side.START).of(btnRincian),
                    (Side.END to Side.END).of(btnRincian),
                    (Side.BOTTOM to Side.BOTTOM).of(btnRincian)
                )
            }
            // The image sits between the button and the parent bottom, so it is centred in the
            // leftover height and centred across the parent rather than balanceContainer.
            ui.imageEmptyState.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(btnRincian),
                    (Side.BOTTOM to Side.BOTTOM).of(0),
                    (Side.START to Side.START).of(0),
                    (Side.END to Side.END).of(0)
                )
            }
            textEmptyState.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(ui.imageEmptyState),
                    (Side.START to Side.START).of(balanceContainer),
                    (Side.END to Side.END).of(balanceContainer)
                )
            }
            // The bottom edge targets pt_img_powered_by from the network module, so that view must
            // be in this same layout for the constraint to resolve.
            spaceFree.invoke {
                constraintSetBuilder.connect(
                    (Side.TOP to Side.BOTTOM).of(textEmptyState)
                        .margin(constraintLayout.context.dimen(R.dimen.space_big)),
                    (Side.START to Side.START).of(0),
                    (Side.END to Side.END).of(0),
                    (Side.BOTTOM to Side.TOP).of(NetworkR.id.pt_img_powered_by)
                )
            }
        }
    }
}
