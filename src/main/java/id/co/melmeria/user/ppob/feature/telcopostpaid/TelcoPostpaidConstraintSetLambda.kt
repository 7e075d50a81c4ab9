/*
 * Lays out the telco postpaid screen by declaring ConstraintLayout constraints for a fixed set of
 * views handed in through the constructor. The class is a Function1 over ConstraintSetBuilder, so
 * an instance can be passed wherever a builder lambda is expected, and invoke does all the work.
 * Most views reuse the start and end edges of balance as their column bounds. The views then stack
 * downward: label, phone input, background limiter, next button, empty-state image and text, then
 * a free space.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.*
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

class TelcoPostpaidConstraintSetLambda(
    private val constraintLayout: _ConstraintLayout,
    private val bgWhite: View,
    private val limiterForBgWhite: View,
    private val balance: ConstraintLayout,
    private val textNomorPonsel: TextView,
    private val contactImage: ImageView,
    private val inputNomorPonsel: TextInputLayout,
    private val btnSelanjutnya: Button,
    private val progress: ProgressBar,
    private val imageEmptyState: ImageView,
    private val textEmptyState: TextView,
    private val spaceFree: Space
) : Function1<ConstraintSetBuilder, Unit> {
    /**
     * Each block scopes the builder with with(constraintSet) and invokes one view to declare its
     * connections. The blocks reference one another's views, so they can be written in any order.
     */
    override fun invoke(constraintSet: ConstraintSetBuilder) {
        // Stuff for bg white
        with(constraintSet) {
            bgWhite {
                // The white background spans from the parent top down to the bottom of
                // limiterForBgWhite. Its height therefore follows wherever the limiter sits.
                connect(
                    TOP to TOP of PARENT_ID,
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to BOTTOM of limiterForBgWhite
                )
            }
        }

        // Stuff for balance
        with(constraintSet) {
            balance {
                // Balance gets only horizontal constraints here, inset by space_big on each side.
                // Its START and END edges become the column bounds used by the label, input,
                // contact image, button and empty-state image.
                connect(
                    START to START of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big),
                    END to END of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big)
                )
            }
        }

        // Stuff for text nomor ponsel
        with(constraintSet) {
            textNomorPonsel {
                connect(
                    TOP to BOTTOM of balance,
                    START to START of balance
                )
            }
        }

        // Stuff for contact image
        with(constraintSet) {
            contactImage {
                // Constraining both TOP and BOTTOM to the phone input centres the contact icon
                // vertically on that input.
                connect(
                    END to END of balance,
                    TOP to TOP of inputNomorPonsel,
                    BOTTOM to BOTTOM of inputNomorPonsel
                )
            }
        }

        // Stuff for input nomor ponsel
        with(constraintSet) {
            inputNomorPonsel {
                // The input and the contact image point at each other. The input's END is tied to
                // the image's START, so the input's width runs from balance's start edge to the
                // icon.
                connect(
                    TOP to BOTTOM of textNomorPonsel,
                    START to START of balance,
                    END to START of contactImage
                )
            }
        }

        // Stuff for limiter for bgWhite
        with(constraintSet) {
            limiterForBgWhite {
                // The limiter sits a space_medium gap below the phone input. Since bgWhite ends at
                // the limiter's bottom, this is what sets how far the white area reaches.
                connect(
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    TOP to BOTTOM of inputNomorPonsel margin constraintLayout.dimen(R.dimen.space_medium)
                )
            }
        }

        // Stuff for btn selanjutnya
        with(constraintSet) {
            btnSelanjutnya {
                connect(
                    TOP to BOTTOM of limiterForBgWhite margin constraintLayout.dimen(R.dimen.space_medium),
                    START to START of balance,
                    END to END of balance
                )
            }
        }

        // Stuff for progress
        with(constraintSet) {
            progress {
                // Pinning all four sides to the button centres the progress bar over it. The two
                // views share the same spot.
                connect(
                    TOP to TOP of btnSelanjutnya,
                    START to START of btnSelanjutnya,
                    END to END of btnSelanjutnya,
                    BOTTOM to BOTTOM of btnSelanjutnya
                )
            }
        }

        // Stuff for image empty state
        with(constraintSet) {
            imageEmptyState {
                // With TOP tied below the button and BOTTOM to the parent, the empty-state image
                // is centred in the space left between the two.
                connect(
                    TOP to BOTTOM of btnSelanjutnya margin constraintLayout.dimen(R.dimen.space_big),
                    START to START of balance,
                    END to END of balance,
                    BOTTOM to BOTTOM of PARENT_ID
                )
            }
        }

        // Stuff for text empty state
        with(constraintSet) {
            textEmptyState {
                connect(
                    TOP to BOTTOM of imageEmptyState margin constraintLayout.dimen(R.dimen.space_medium),
                    END to END of PARENT_ID,
                    START to START of PARENT_ID
                )
            }
        }

        // Stuff for space free
        with(constraintSet) {
            spaceFree {
                // The bottom is tied to the top of a view whose id comes from the network module's
                // R class rather than this module's R.
                connect(
                    TOP to BOTTOM of textEmptyState margin constraintLayout.dimen(R.dimen.space_big),
                    START to START of PARENT_ID,
                    END to END of PARENT_ID,
                    BOTTOM to TOP of id.co.melmeria.user.network.R.id.pt_img_powered_by
                )
            }
        }
    }
}
