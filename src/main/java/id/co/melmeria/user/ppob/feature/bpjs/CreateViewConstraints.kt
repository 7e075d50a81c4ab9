/*
 * Builds the constraint set for a BPJS payment form laid out in one ConstraintLayout: a vertical
 * stack of views, each pinned under the one before it. Every view is handed in through the
 * constructor, and invoke attaches all of them to a single ConstraintSetBuilder. Horizontal bounds
 * mostly come from balanceContainer, so every row that copies its start and end gets the same side
 * insets. An id of 0 stands for the parent layout, as in ConstraintSet.PARENT_ID.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Implements Function1<ConstraintSetBuilder, Unit>, so an instance can be passed wherever a
 * (ConstraintSetBuilder) -> Unit block is expected.
 */
internal class CreateViewConstraints(
        private val constraintLayout: _ConstraintLayout,
        private val viewBackgroundWhite: View,
        private val viewBarrier: View,
        private val balanceContainer: ConstraintLayout,
        private val bpjsTypeView: CardView,
        private val errorText: TextView,
        private val labelNomorKtp: TextView,
        private val inputNomorKtp: InstantAutoCompleteTextView,
        private val errorKtpText: TextView,
        private val setJumlahContainer: CardView,
        private val noteBackground: View,
        private val tvDescNotes: TextView,
        private val tvTitleNotes: TextView,
        private val btnRincian: Button,
        private val progressBar: ProgressBar,
        private val textEmptyState: TextView,
        private val spaceFree: Space,
        private val withAnko: AnkoContext<*>,
        private val bpjsUI: BpjsUI,
        private val uiAnko: AnkoContext<*>) : Function1<ConstraintSetBuilder, Unit> {

    /**
     * Only declares connections and sets no sizes or visibility. Rows that are gone still sit in
     * the chain, so the rows below them move up in their place.
     */
    override fun invoke(builder: ConstraintSetBuilder) {
        with(builder) {
            // Fills the parent width from the parent top down to viewBarrier's bottom, so the
            // white backing grows with the balance area above the barrier.
            viewBackgroundWhite {
                connect(
                        TOP to TOP of 0,
                        START to START of 0,
                        END to END of 0,
                        BOTTOM to BOTTOM of viewBarrier)
            }

            // Insets the container by space_big on both sides. Later rows copy its start and end,
            // so changing this margin moves the whole form.
            balanceContainer {
                connect(
                        (START to START of 0) margin constraintLayout.dimen(R.dimen.space_big),
                        (END to END of 0) margin constraintLayout.dimen(R.dimen.space_big))
            }

            // Puts the barrier view just below the balance container; it marks the line where the
            // white background ends and the form begins.
            viewBarrier {
                connect(
                        START to START of 0,
                        TOP to BOTTOM of balanceContainer
                )
            }

            bpjsTypeView {
                connect(
                        TOP to BOTTOM of viewBarrier,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            /**
             * number id field
             */

            bpjsUI.textNumberId {
                // From here down, each row's top goes to the bottom of the row before it, in this
                // order: number label, number input, errorText, KTP label, KTP input, KTP error,
                // then the amount card.
                connect(
                        TOP to BOTTOM of bpjsTypeView,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            bpjsUI.inputNumberId {
                connect(
                        TOP to BOTTOM of bpjsUI.textNumberId,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            errorText {
                connect(
                        TOP to BOTTOM of bpjsUI.inputNumberId,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            /**
             * create view field
             * label nomor ktp
             */


            labelNomorKtp {
                connect(
                        TOP to BOTTOM of errorText,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            inputNomorKtp {
                connect(
                        TOP to BOTTOM of labelNomorKtp,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            errorKtpText {
                connect(
                        TOP to BOTTOM of inputNomorKtp,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            /**
             * create view field
             * set saldo
             */

            setJumlahContainer {
                connect(
                        TOP to BOTTOM of errorKtpText,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            /**
             * note bpjs
             */
            noteBackground {
                // The bottom is tied to tvDescNotes, so the note background stretches to cover the
                // title and the description that sit inside it.
                connect(
                        TOP to BOTTOM of setJumlahContainer,
                        START to START of balanceContainer,
                        END to END of balanceContainer,
                        BOTTOM to BOTTOM of tvDescNotes
                )
            }

            // Placed at the top-left corner of noteBackground, not in the balanceContainer column,
            // so it follows the note box.
            tvTitleNotes {
                connect(TOP to TOP of noteBackground, START to START of noteBackground)
            }

            tvDescNotes {
                connect(
                        TOP to BOTTOM of tvTitleNotes,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            /**
             * button rincian and layout loading start
             */
            btnRincian {
                connect(
                        TOP to BOTTOM of noteBackground,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }

            // All four sides are tied to btnRincian, so the progress bar takes the button's bounds
            // and draws over it.
            progressBar {
                connect(
                        TOP to TOP of btnRincian,
                        START to START of btnRincian,
                        END to END of btnRincian,
                        BOTTOM to BOTTOM of btnRincian
                )
            }


            // Top is tied under the button and bottom to the parent bottom, so the image is
            // centred in whatever height is left below the button.
            bpjsUI.imageEmptyState {
                connect(
                        TOP to BOTTOM of btnRincian,
                        BOTTOM to BOTTOM of 0,
                        START to START of 0,
                        END to END of 0)
            }

            textEmptyState {
                connect(
                        TOP to BOTTOM of bpjsUI.imageEmptyState,
                        START to START of balanceContainer,
                        END to END of balanceContainer
                )
            }


            /**
             * space bottom
             */

            spaceFree {
                // Sits space_big below the empty-state text and ends at the top of
                // pt_img_powered_by from the network module, which keeps the stack clear of that
                // image.
                connect(
                        (TOP to BOTTOM of textEmptyState) margin constraintLayout.dimen(R.dimen.space_big),
                        START to START of 0,
                        END to END of 0,
                        BOTTOM to TOP of NetworkR.id.pt_img_powered_by
                )
            }
        }
    }
}
