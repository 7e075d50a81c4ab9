/*
 * Builds the Telkom screen's constraints as a function that is handed to a ConstraintSetBuilder.
 * The views stack in one vertical column: a white background, the balance block, the customer
 * number label and input, the product card, the next button, then the empty-state image and text,
 * and finally a space. Most views take their width from the balance block's start and end, so
 * changing its side margins shifts the whole column. An invisible limiter view under the input
 * sets where the white background ends.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Takes every view that will be positioned; this class only connects constraints and does not
 * create or size views.
 */
internal class TelkomUIConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val bgWhite: View,
    private val limiterForBgWhite: View,
    private val balance: ConstraintLayout,
    private val textNomorPelanggan: TextView,
    private val inputNomorPelanggan: TextInputLayout,
    private val selectedTelkomProduct: CardView,
    private val btnSelanjutnya: Button,
    private val progress: ProgressBar,
    private val imageEmptyState: ImageView,
    private val textEmptyState: TextView,
    private val spaceFree: Space
) : (ConstraintSetBuilder) -> Unit {

    override fun invoke(builder: ConstraintSetBuilder) {
        val PARENT = ConstraintSet.PARENT_ID

        with(builder) {
            // The background has no fixed bottom; it stretches down to the limiter view, so it
            // grows with the content above the limiter.
            builder(bgWhite) {
                connect(
                    TOP to TOP of PARENT,
                    START to START of PARENT,
                    END to END of PARENT,
                    BOTTOM to BOTTOM of limiterForBgWhite
                )
            }

            // Only horizontal constraints are set here, and its space_big side margins define the
            // column the later views align to.
            builder(balance) {
                connect(
                    START to START of PARENT margin constraintLayout.dimen(R.dimen.space_big),
                    END to END of PARENT margin constraintLayout.dimen(R.dimen.space_big)
                )
            }

            builder(textNomorPelanggan) {
                connect(
                    TOP to BOTTOM of balance,
                    START to START of balance
                )
            }

            builder(inputNomorPelanggan) {
                connect(
                    TOP to BOTTOM of textNomorPelanggan,
                    START to START of balance,
                    END to END of balance
                )
            }

            // The limiter sits directly under the input, which makes the white area end just below
            // the input field.
            builder(limiterForBgWhite) {
                connect(
                    START to START of PARENT,
                    END to END of PARENT,
                    TOP to BOTTOM of inputNomorPelanggan
                )
            }

            builder(selectedTelkomProduct) {
                connect(
                    TOP to BOTTOM of limiterForBgWhite,
                    START to START of balance,
                    END to END of balance
                )
            }

            builder(btnSelanjutnya) {
                connect(
                    TOP to BOTTOM of selectedTelkomProduct,
                    START to START of balance,
                    END to END of balance
                )
            }

            // Attached to all four sides of the button, so the progress bar sits centred over it.
            builder(progress) {
                connect(
                    TOP to TOP of btnSelanjutnya,
                    START to START of btnSelanjutnya,
                    END to END of btnSelanjutnya,
                    BOTTOM to BOTTOM of btnSelanjutnya
                )
            }

            // Constrained both to the button and to the parent bottom, so it is centred in the gap
            // between them by default.
            builder(imageEmptyState) {
                connect(
                    TOP to BOTTOM of btnSelanjutnya,
                    BOTTOM to BOTTOM of PARENT,
                    START to START of balance,
                    END to END of balance
                )
            }

            // Centred across the full parent width rather than the balance column.
            builder(textEmptyState) {
                connect(
                    TOP to BOTTOM of imageEmptyState,
                    END to END of PARENT,
                    START to START of PARENT
                )
            }

            // The bottom anchors to a view id from the network module, and that view has to be in
            // the same layout for this constraint to resolve.
            builder(spaceFree) {
                connect(
                    TOP to BOTTOM of textEmptyState margin constraintLayout.dimen(R.dimen.space_big),
                    START to START of PARENT,
                    END to END of PARENT,
                    BOTTOM to TOP of  id.co.melmeria.user.network.R.id.pt_img_powered_by
                )
            }
        }
    }

}
