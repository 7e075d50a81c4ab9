/*
 * Lays out a single-column zakat calculator form in a ConstraintLayout: five label-and-input
 * pairs, then a nisab block (title, description, label, input), a calculate button and a filler
 * Space. The class is itself a function of type (ConstraintSetBuilder) -> Unit, so an instance can
 * be passed wherever a constraint-building block is expected, and invoke runs against that
 * builder. Each view's top is linked to the bottom of the view above it, forming one vertical
 * chain that starts at the parent top. The chain ends at a view from the network module.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import android.widget.Button
import android.widget.EditText
import android.widget.Space
import android.widget.TextView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.IDRCurrencyEditText

import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Takes views that are already created, so it only positions them. Every view except fillerSpace
 * is pinned to parent start and end with space_x2 margins, giving equal-width rows. The first
 * input is a plain EditText; the other four inputs and the nisab input are IDRCurrencyEditText.
 */
internal class KalkulatorZakatFormConstraintSet(private val constraintLayout: _ConstraintLayout,
                                              private val labelFirstValue: TextView,
                                              private val inputFirstValue: EditText,
                                              private val labelSecondValue: TextView,
                                              private val inputSecondValue: IDRCurrencyEditText,
                                              private val labelThirdValue: TextView,
                                              private val inputThirdValue: IDRCurrencyEditText,
                                              private val labelFourthValue: TextView,
                                              private val inputFourthValue: IDRCurrencyEditText,
                                              private val labelFifthValue: TextView,
                                              private val inputFifthValue: IDRCurrencyEditText,
                                              private val tvTitleNisab: TextView,
                                              private val tvDescNisab: TextView,
                                              private val labelNisabValue: TextView,
                                              private val inputNisabValue: IDRCurrencyEditText,
                                              private val btnHitungZakat: Button,
                                              private val fillerSpace: Space) :
    (ConstraintSetBuilder) -> Unit {
    // Uses run so that each `view { connect(...) }` block below resolves against the builder.
    // Margins are read from constraintLayout's dimension resources each time invoke runs. Because
    // each TOP points at the previous view's BOTTOM, inserting a row means re-pointing the next
    // view's TOP to the new view. For example, a row added after inputThirdValue also needs
    // labelFourthValue changed to sit below it, or the two views share one anchor and overlap.
    override fun invoke(constraintSet: ConstraintSetBuilder) = constraintSet.run {
        // This is the only view anchored to the parent's top, with the larger space_x3 margin, so
        // it sets where the whole column begins.
        labelFirstValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to TOP of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x3))
            )
        }

        // Inputs attach directly under their label with no top margin, so each label and its field
        // read as one unit.
        inputFirstValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelFirstValue
            )
        }

        // Labels after the first get a space_x4 gap below the previous input, which separates one
        // label-and-input group from the next.
        labelSecondValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputFirstValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        inputSecondValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelSecondValue
            )
        }

        labelThirdValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputSecondValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        inputThirdValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelThirdValue
            )
        }


        // Same pattern as the second and third groups: space_x4 below the previous input, then the
        // input flush under its label.
        labelFourthValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputThirdValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        inputFourthValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelFourthValue
            )
        }

        labelFifthValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputFourthValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        // The last of the five value inputs; the nisab title hangs off its bottom.
        inputFifthValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelFifthValue
            )
        }

        // Opens the nisab section with the same space_x4 group gap used between the value rows.
        tvTitleNisab {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputFifthValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        // The description and the nisab label use the smaller space_x2 gap, so title, description
        // and label stay together as one block.
        tvDescNisab {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of tvTitleNisab
                    margin(constraintLayout.dimen(R.dimen.space_x2))
            )
        }

        labelNisabValue{
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of tvDescNisab
                    margin(constraintLayout.dimen(R.dimen.space_x2))
            )
        }

        // Flush under its label like the other inputs; the button below depends on this view's
        // bottom.
        inputNisabValue {
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of labelNisabValue
            )
        }

        // Sits space_x4 below the nisab input, the same gap as between groups.
        btnHitungZakat{
            connect(
                START to START of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                END to END of PARENT_ID
                    margin(constraintLayout.dimen(R.dimen.space_x2)),
                TOP to BOTTOM of inputNisabValue
                    margin(constraintLayout.dimen(R.dimen.space_x4))
            )
        }

        // This is the only view with no side margins and the only one constrained on both vertical
        // sides. Its top is space_big below the button, and its bottom is at the top of
        // pt_img_powered_by. That id comes from the network module's R class and is not one of the
        // constructor's views. Its placement therefore depends on the gap between the button and
        // that view.
        fillerSpace {
            connect(
                START to START of PARENT_ID,
                END to END of PARENT_ID,
                BOTTOM to TOP of id.co.melmeria.user.network.R.id.pt_img_powered_by,
                TOP to BOTTOM of btnHitungZakat
                    margin(constraintLayout.dimen(R.dimen.space_big))
            )
        }

    }
}
