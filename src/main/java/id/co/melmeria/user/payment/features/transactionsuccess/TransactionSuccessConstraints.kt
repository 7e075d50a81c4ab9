/*
 * Builds the constraint set for a transaction-success screen. It stacks a header image, amount and
 * description, then a receipt block, a row of four action buttons with labels, two full-width
 * buttons and a trailing space. Two limiter views mark where the header and receipt sections end.
 * The green and white backgrounds stretch from the parent top down to those limiters, so both grow
 * with their content. All views arrive already created, and invoke only records connections on the
 * builder it is given.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.internal.Lambda

import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

import id.co.melmeria.user.payment.R
import id.co.melmeria.user.network.R as NetworkR

/**
 * As a (ConstraintSetBuilder) -> Unit, an instance can be handed to code that takes a constraint
 * block; the layout field is used only to turn dimension resources into pixels.
 */
internal class TransactionSuccessConstraints(
    private val constraintLayout: _ConstraintLayout,
    private val bgGreen: View, private val bgGreenLimiter: View, private val bgWhite: View, private val bgWhiteLimiter: View, private val imageSucces: ImageView, private val transcValue: TextView, private val transcDesc: TextView, private val receiptData: ConstraintLayout, private val btnPrinter: ImageButton, private val btnSave: ImageView, private val textPrint: TextView, private val btnWhatsappp: ImageView, private val textSave: TextView, private val btnAll: ImageView, private val textWhatsapp: TextView, private val textAll: TextView, private val btnMyBooking: Button, private val btnSelesai: Button, private val spaceFree: Space
) : Lambda<Unit>(1), Function1<ConstraintSetBuilder, Unit> {
	/**
	 * Each block below scopes its connect call to one view, and every view referenced through
	 * of(...) has to be a child of the same layout for the link to resolve.
	 */
	override fun invoke(constraintSetBuilder: ConstraintSetBuilder) {
		// target view id 0 refers to the parent layout
		with(constraintSetBuilder) {
			// The bottom is tied to bgGreenLimiter rather than a fixed height, so the green area
			// ends wherever the limiter lands below transcDesc.
			bgGreen {
				constraintSetBuilder.connect(
					(Side.TOP to Side.TOP).of(0),
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.BOTTOM to Side.BOTTOM).of(bgGreenLimiter)
				)
			}
			// Same pattern as bgGreen, but it reaches down to bgWhiteLimiter, which sits below
			// receiptData, so the white area spans both the header and receipt sections.
			bgWhite {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.TOP).of(0),
					(Side.BOTTOM to Side.BOTTOM).of(bgWhiteLimiter)
				)
			}
			// Only the image anchors its top to the parent; each later view in the column hangs
			// from the one above, so changing this margin shifts the whole stack.
			imageSucces {
				constraintSetBuilder.connect(
					(Side.TOP to Side.TOP).of(0).margin(constraintLayout.dimen(R.dimen.ptpay_logo_top_margin)),
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0)
				)
			}
			transcValue {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.BOTTOM).of(imageSucces).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			transcDesc {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.BOTTOM).of(transcValue).margin(constraintLayout.dimen(R.dimen.space_medium))
				)
			}
			// The limiter sits space_big below transcDesc, and since bgGreen ends at the limiter's
			// bottom, that gap becomes green padding under the description.
			bgGreenLimiter {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.BOTTOM).of(transcDesc).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			receiptData {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.BOTTOM).of(bgGreenLimiter).margin(constraintLayout.dimen(R.dimen.space_medium_big))
				)
			}
			// The limiter follows receiptData by space_medium_big and fixes both where bgWhite
			// ends and where the action row begins.
			bgWhiteLimiter {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.TOP to Side.BOTTOM).of(receiptData).margin(constraintLayout.dimen(R.dimen.space_medium_big))
				)
			}
			// btnPrinter, btnSave, btnWhatsappp and btnAll are linked both ways to their
			// neighbours, forming a horizontal chain from parent start to parent end, inset by
			// space_big on each outer side; all four share the same top, so they stay in one row.
			btnPrinter {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.END to Side.START).of(btnSave),
					(Side.TOP to Side.BOTTOM).of(bgWhiteLimiter).margin(constraintLayout.dimen(R.dimen.space_big))
				)
				// The chain style is read from the chain head, the leftmost member btnPrinter, so
				// it is set here and not on the other three.
				setHorizontalChainStyle(1)
			}
			// Tying both sides to the button's sides centres the label under it; textSave,
			// textWhatsapp and textAll repeat this for their buttons.
			textPrint {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(btnPrinter),
					(Side.END to Side.END).of(btnPrinter),
					(Side.TOP to Side.BOTTOM).of(btnPrinter).margin(constraintLayout.dimen(R.dimen.space_medium))
				)
			}
			btnSave {
				constraintSetBuilder.connect(
					(Side.START to Side.END).of(btnPrinter),
					(Side.END to Side.START).of(btnWhatsappp),
					(Side.TOP to Side.BOTTOM).of(bgWhiteLimiter).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			textSave {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(btnSave),
					(Side.END to Side.END).of(btnSave),
					(Side.TOP to Side.BOTTOM).of(btnSave).margin(constraintLayout.dimen(R.dimen.space_medium))
				)
			}
			btnWhatsappp {
				constraintSetBuilder.connect(
					(Side.START to Side.END).of(btnSave),
					(Side.END to Side.START).of(btnAll),
					(Side.TOP to Side.BOTTOM).of(bgWhiteLimiter).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			textWhatsapp {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(btnWhatsappp),
					(Side.END to Side.END).of(btnWhatsappp),
					(Side.TOP to Side.BOTTOM).of(btnWhatsappp).margin(constraintLayout.dimen(R.dimen.space_medium))
				)
			}
			btnAll {
				constraintSetBuilder.connect(
					(Side.START to Side.END).of(btnWhatsappp),
					(Side.END to Side.END).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.TOP to Side.BOTTOM).of(bgWhiteLimiter).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			textAll {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(btnAll),
					(Side.END to Side.END).of(btnAll),
					(Side.TOP to Side.BOTTOM).of(btnAll).margin(constraintLayout.dimen(R.dimen.space_medium))
				)
			}
			// This button hangs only from textPrint, so the gap below the button row is measured
			// from the first label alone.
			btnMyBooking {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.END to Side.END).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.TOP to Side.BOTTOM).of(textPrint).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			// Uses the same full-width insets as btnMyBooking and sits space_big beneath it.
			btnSelesai {
				constraintSetBuilder.connect(
					(Side.START to Side.START).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.END to Side.END).of(0).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.TOP to Side.BOTTOM).of(btnMyBooking).margin(constraintLayout.dimen(R.dimen.space_big))
				)
			}
			// The space is bounded between btnSelesai and the top of the view with id
			// pt_img_powered_by from the network module's resources, so that view must be a
			// sibling in this layout for the bottom link to take effect.
			spaceFree {
				constraintSetBuilder.connect(
					(Side.TOP to Side.BOTTOM).of(btnSelesai).margin(constraintLayout.dimen(R.dimen.space_big)),
					(Side.START to Side.START).of(0),
					(Side.END to Side.END).of(0),
					(Side.BOTTOM to Side.TOP).of(NetworkR.id.pt_img_powered_by)
				)
			}
		}
	}
}
