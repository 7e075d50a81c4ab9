/*
 * Positions the views of a data-package purchase screen by adding constraints through a
 * ConstraintSetBuilder. A vertical stack runs from the balance area through the phone number
 * label, input, error text and an invisible limiter. The white background stretches down to that
 * limiter. Below the limiter, an empty-state group and a denomination section are both attached at
 * the same top edge. The caller passes in the views and runs the instance as a function on the
 * builder.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * The view fields are only constraint targets. constraintLayout is used only for its context, to
 * resolve dimension resources into pixels.
 */
internal class PaketDataUICreateViewConstraints(
        private val constraintLayout: _ConstraintLayout,
        private val bgWhite: View,
        private val limiterForBgWhite: View,
        private val balance: ConstraintLayout,
        private val textNomorPonsel: TextView,
        private val contactImage: ImageView,
        private val inputNomorPonsel: InstantAutoCompleteTextView,
        private val errorText: TextView,
        private val imageEmptyState: ImageView,
        private val textEmptyState: TextView,
        private val textPilihanNominal: TextView,
        private val denomSelected: CardView,
        private val textInsufficientBalance: TextView,
        private val btnSelanjutnya: Button,
        private val spaceFree: Space
) : Function1<ConstraintSetBuilder, Unit> {
    /**
     * Views are referenced only by object, so each view must be a child of constraintLayout for
     * its ids to resolve.
     */
    override fun invoke(p: ConstraintSetBuilder) = with(p) {

        // The bottom edge follows limiterForBgWhite rather than a fixed height, so the white area
        // grows when errorText takes up space.
        bgWhite {
            connect(
                    TOP to TOP of PARENT_ID,
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to BOTTOM of limiterForBgWhite
            )
        }

        // Only horizontal edges are set here, inset by space_big on each side. Most of the views
        // below align their start and end to balance, so they share this inset.
        balance {
            connect(
                    START to START of PARENT_ID margin constraintLayout.context.dimen(R.dimen.space_big),
                    END to END of PARENT_ID margin constraintLayout.context.dimen(R.dimen.space_big)
            )
        }

        textNomorPonsel {
            connect(
                    TOP to BOTTOM of balance,
                    START to START of balance,
                    END to END of balance
            )
        }

        // Tying both the top and the bottom to inputNomorPonsel centres the icon vertically on the
        // input field.
        contactImage {
            connect(
                    END to END of balance,
                    TOP to TOP of inputNomorPonsel,
                    BOTTOM to BOTTOM of inputNomorPonsel
            )
        }

        // The end edge stops at the start of contactImage, so the field fills the row up to the
        // icon without covering it.
        inputNomorPonsel {
            connect(
                    TOP to BOTTOM of textNomorPonsel,
                    START to START of balance,
                    END to START of contactImage
            )
        }

        errorText {
            connect(
                    TOP to BOTTOM of inputNomorPonsel,
                    START to START of balance,
                    END to END of balance
            )
        }

        // Sits right under errorText and spans the parent width. It marks the boundary between the
        // upper white section and the content below.
        limiterForBgWhite {
            connect(
                    END to END of PARENT_ID,
                    START to START of PARENT_ID,
                    TOP to BOTTOM of errorText
            )
        }

        // The image is tied to both the limiter and the parent bottom, so by default it is centred
        // vertically in the space that remains.
        imageEmptyState {
            connect(
                    TOP to BOTTOM of limiterForBgWhite,
                    BOTTOM to BOTTOM of PARENT_ID,
                    START to START of balance,
                    END to END of balance
            )
        }

        textEmptyState {
            connect(
                    TOP to BOTTOM of imageEmptyState,
                    END to END of PARENT_ID,
                    START to START of PARENT_ID
            )
        }

        // This starts at the same limiter edge as imageEmptyState, so the two groups cover the
        // same region if both are visible.
        textPilihanNominal {
            connect(
                    TOP to BOTTOM of limiterForBgWhite,
                    START to START of balance,
                    END to END of balance
            )
        }

        denomSelected {
            connect(
                    TOP to BOTTOM of textPilihanNominal,
                    START to START of balance,
                    END to END of balance
            )
        }

        textInsufficientBalance {
            connect(
                    TOP to BOTTOM of denomSelected,
                    START to START of balance,
                    END to END of balance
            )
        }

        btnSelanjutnya {
            connect(
                    TOP to BOTTOM of textInsufficientBalance,
                    START to START of balance,
                    END to END of balance
            )
        }

        // The space fills the gap between the button, plus a space_big margin, and the top of
        // pt_img_powered_by, which is an id from the network module's resources.
        spaceFree {
            connect(
                    TOP to BOTTOM of btnSelanjutnya margin constraintLayout.context.dimen(R.dimen.space_big),
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to TOP of NetworkR.id.pt_img_powered_by
            )
        }
    }
}
