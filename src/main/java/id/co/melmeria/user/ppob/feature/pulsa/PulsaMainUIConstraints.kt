/*
 * Builds the layout rules for the pulsa screen as a function object that a ConstraintSetBuilder
 * DSL calls with its builder. Each named view gets connections only to the parent (id 0), to
 * sibling views passed in, or to one view id from the network module. The balance view sets the
 * left and right edges that most rows reuse as their column. A white background runs from the top
 * down to an invisible limiter under the phone input. The list section and the closing space stack
 * below that limiter.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR

import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

class PulsaMainUIConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val bgWhite: View,
    private val limiterForBgWhite: View,
    private val balance: ConstraintLayout,
    private val textNomorPonsel: TextView,
    private val contactImage: ImageView,
    private val inputNomorPonsel: TextInputLayout,
    private val imageEmptyState: ImageView,
    private val textEmptyState: TextView,
    private val textPilihanNominal: TextView,
    private val denomList: RecyclerView,
    private val textInsufficientBalance: TextView,
    private val btnSelanjutnya: Button,
    private val spaceFree: Space
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(applyConstraintSet: ConstraintSetBuilder) {
        // target id 0 is the parent layout
        with(applyConstraintSet) {
            bgWhite {
                // The background's bottom follows limiterForBgWhite, so it covers balance, label
                // and phone input and ends where the limiter sits.
                connect(TOP to TOP of 0, START to START of 0, END to END of 0, BOTTOM to BOTTOM of limiterForBgWhite)
            }
            balance {
                // Balance gets only horizontal constraints, with space_big inset on both sides.
                // Its start and end serve as column edges for later rows, so changing these
                // margins shifts all of them.
                connect(
                    (START to START of 0) margin constraintLayout.dimen(R.dimen.space_big),
                    (END to END of 0) margin constraintLayout.dimen(R.dimen.space_big)
                )
            }
            textNomorPonsel {
                connect(TOP to BOTTOM of balance, START to START of balance)
            }
            contactImage {
                // Tying both top and bottom to the input centres the icon vertically on it.
                connect(END to END of balance, TOP to TOP of inputNomorPonsel, BOTTOM to BOTTOM of inputNomorPonsel)
            }
            inputNomorPonsel {
                // Ending at the icon's start lets the input fill the column width left of the
                // icon.
                connect(TOP to BOTTOM of textNomorPonsel, START to START of balance, END to START of contactImage)
            }
            limiterForBgWhite {
                // The limiter has no bottom constraint. It only marks the line just under the
                // input.
                connect(START to START of 0, END to END of 0, TOP to BOTTOM of inputNomorPonsel)
            }
            imageEmptyState {
                // With top at the limiter and bottom at the parent, the image sits in the space
                // below the limiter.
                connect(TOP to BOTTOM of limiterForBgWhite, BOTTOM to BOTTOM of 0, START to START of balance, END to END of balance)
            }
            textEmptyState {
                connect(TOP to BOTTOM of imageEmptyState, END to END of 0, START to START of 0)
            }
            textPilihanNominal {
                // This label uses the same top anchor as imageEmptyState, and nothing here places
                // the two relative to each other.
                connect(TOP to BOTTOM of limiterForBgWhite, START to START of balance)
            }
            denomList {
                connect(TOP to BOTTOM of textPilihanNominal, START to START of balance, END to END of balance)
            }
            textInsufficientBalance {
                connect(TOP to BOTTOM of denomList, START to START of balance, END to END of balance)
            }
            btnSelanjutnya {
                connect(TOP to BOTTOM of textInsufficientBalance, START to START of balance, END to END of balance)
            }
            spaceFree {
                // The bottom anchor is a view id from the network module's resources, not a
                // constructor parameter.
                connect(
                    (TOP to BOTTOM of btnSelanjutnya) margin constraintLayout.dimen(R.dimen.space_big),
                    START to START of 0,
                    END to END of 0,
                    BOTTOM to TOP of NetworkR.id.pt_img_powered_by
                )
            }
        }
    }
}
