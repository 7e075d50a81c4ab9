/*
 * Lays out the BPJS auto-debit screen as one top-to-bottom column of ConstraintLayout rules. The
 * class is a function object over a ConstraintSetBuilder, and its invoke gives each held view its
 * edges. balanceContainer's start and end edges act as the column guide that nearly every row
 * copies. viewBarrier and viewNotesBarrier sit right under the last view of a group, so
 * viewBackgroundWhite and noteBackground can stretch down to them. The column ends above a view
 * taken by id from the network module's resources.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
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
 * Constraint set applied to the BPJS auto-debit screen layout.
 */
internal class BpjsAutoDebitConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val viewBackgroundWhite: View,
    private val viewBarrier: View,
    private val balanceContainer: ConstraintLayout,
    private val errorText: TextView,
    private val textPaymentDate: TextView,
    private val imageCalendar: ImageView,
    private val labelParticipantIdSubscribed: TextView,
    private val textParticipantIdSubscribed: EditText,
    private val labelParticipantNameSubscribed: TextView,
    private val textParticipantNameSubscribed: EditText,
    private val labelTanggalBayarSubscribed: TextView,
    private val textPaymentDateSubscribed: EditText,
    private val noteBackground: View,
    private val viewNotesBarrier: View,
    private val tvTitleNotes: TextView,
    private val tvDescNotes: TextView,
    private val btnSelengkapnya: Button,
    private val buttonUnSubscribe: TextView,
    private val btnRincian: Button,
    private val progressBar: ProgressBar,
    private val spaceFree: Space,
    private val withContext: AnkoContext<*>,
    private val ui: BpjsAutoDebitUI
    ) : (ConstraintSetBuilder) -> Unit {

    /**
     * Called by the anko constraint DSL with the builder of the layout being built; each block
     * below sets the constraints for one view. Views from the ui object are resolved the same way
     * as the constructor ones.
     */
    override fun invoke(builder: ConstraintSetBuilder) {
        with(builder) {

            // The white backdrop runs across the full parent width, from the parent's top down to
            // viewBarrier's bottom. It therefore covers balanceContainer through errorText, and
            // moving viewBarrier changes how far the white area reaches.
            viewBackgroundWhite {
                connect(
                    TOP to TOP of PARENT_ID,
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to BOTTOM of viewBarrier
                )
            }

            // Only horizontal edges are set here, each inset by space_big. The views below copy
            // these edges, so changing this margin narrows or widens the whole column at once.
            balanceContainer {
                connect(
                    START to START of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big),
                    END to END of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big)
                )
            }

            ui.textNumberId {
                connect(
                    TOP to BOTTOM of balanceContainer,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            ui.inputNumberId {
                connect(
                    TOP to BOTTOM of ui.textNumberId,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            // errorText sits between the number input and viewBarrier, so its height decides where
            // the white backdrop ends.
            errorText {
                connect(
                    TOP to BOTTOM of ui.inputNumberId,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }


            // Gets only a start edge and a top edge: it tracks the bottom of errorText and serves
            // as the anchor for the backdrop and for the payment date row.
            viewBarrier {
                connect(
                    START to START of PARENT_ID,
                    TOP to BOTTOM of errorText
                )
            }

            textPaymentDate {
                connect(
                    TOP to BOTTOM of viewBarrier,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            ui.inputPaymentDate {
                connect(
                    TOP to BOTTOM of textPaymentDate,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            // Pinned to the top, bottom and end of inputPaymentDate, so the calendar icon sits
            // vertically centred over the field's end edge rather than beside it.
            imageCalendar {
                connect(
                    TOP to TOP of ui.inputPaymentDate,
                    END to END of ui.inputPaymentDate,
                    BOTTOM to BOTTOM of ui.inputPaymentDate
                )
            }

            // The subscribed rows continue the chain directly below inputPaymentDate. The
            // participant id, participant name and payment date label/field pairs stack in that
            // order.
            labelParticipantIdSubscribed {
                connect(
                    TOP to BOTTOM of ui.inputPaymentDate,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            textParticipantIdSubscribed {
                connect(
                    TOP to BOTTOM of labelParticipantIdSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            labelParticipantNameSubscribed {
                connect(
                    TOP to BOTTOM of textParticipantIdSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            textParticipantNameSubscribed {

                connect(
                    TOP to BOTTOM of labelParticipantNameSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            labelTanggalBayarSubscribed {
                connect(
                    TOP to BOTTOM of textParticipantNameSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            textPaymentDateSubscribed {
                connect(
                    TOP to BOTTOM of labelTanggalBayarSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            // The notes box reaches from the subscribed payment date field down to
            // viewNotesBarrier. Its height grows with the title, the description and the button
            // inside it.
            noteBackground {
                connect(
                    TOP to BOTTOM of textPaymentDateSubscribed,
                    START to START of balanceContainer,
                    END to END of balanceContainer,
                    BOTTOM to BOTTOM of viewNotesBarrier
                )
            }

            // Anchored only at the top and start of noteBackground with no margin, so the title
            // starts at the box's corner.
            tvTitleNotes {
                connect(
                    TOP to TOP of noteBackground,
                    START to START of noteBackground
                )
            }

            // Uses balanceContainer's edges, which match noteBackground's, because the box itself
            // copies those edges.
            tvDescNotes {
                connect(
                    TOP to BOTTOM of tvTitleNotes,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            // Tied on top to the description and on bottom to viewNotesBarrier, which in turn
            // hangs from this button's bottom. The button's height therefore sets where the notes
            // block ends.
            btnSelengkapnya {
                connect(
                    TOP to BOTTOM of tvDescNotes,
                    START to START of noteBackground,
                    END to END of noteBackground,
                    BOTTOM to TOP of viewNotesBarrier
                )
            }

            // Marks the bottom of the notes block; noteBackground stretches to it and the action
            // buttons start below it.
            viewNotesBarrier {
                connect(
                    START to START of PARENT_ID,
                    TOP to BOTTOM of btnSelengkapnya
                )
            }


            // buttonUnSubscribe and btnRincian get identical constraints, so both occupy the same
            // slot directly under the notes block.
            buttonUnSubscribe {
                connect(
                    TOP to BOTTOM of viewNotesBarrier,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }


            btnRincian {
                connect(
                    TOP to BOTTOM of viewNotesBarrier,
                    START to START of balanceContainer,
                    END to END of balanceContainer
                )
            }

            // Constrained on all four sides to btnRincian, so the progress bar is centred over the
            // button's bounds.
            progressBar {
                connect(
                    TOP to TOP of btnRincian,
                    START to START of btnRincian,
                    END to END of btnRincian,
                    BOTTOM to BOTTOM of btnRincian
                )
            }

            // Fills the gap from btnRincian (plus a space_big margin) down to the top of
            // pt_img_powered_by. That id comes from the network module's R, not from this module's
            // resources.
            spaceFree {
                connect(
                    TOP to BOTTOM of btnRincian margin constraintLayout.dimen(R.dimen.space_big),
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to TOP of NetworkR.id.pt_img_powered_by
                )
            }

        }
    }
}
