/*
 * Lays out one horizontal row inside a constraint layout: a label at the parent's start, then a
 * left arrow, a center text, and a right arrow at the parent's end. invoke hands each view to the
 * builder with its own callback, and each callback connects that view's sides to its neighbours.
 * The label and both arrows take their top and bottom from the center text, so it sets the row's
 * vertical position. Both gaps around the center text use R.dimen.space_big, read through the
 * layout's context.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.widget.ImageView
import android.widget.TextView
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ViewConstraintBuilder
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class BpjsJumlahConstraintSet(
	private val constraintLayout: _ConstraintLayout,
	private val textJumlahBulanan: TextView,
	private val btnArrowLeft: ImageView,
	private val textJumlahBln: TextView,
	private val btnArrowRight: ImageView
) : Function1<ConstraintSetBuilder, Unit> {
	/**
	 * The center text gets only an end connection here, while the other three views align
	 * vertically to it.
	 */
	override fun invoke(builder: ConstraintSetBuilder) {
		builder.invoke(
			textJumlahBulanan,
			ConnectTextJumlahBulanan(builder)
		)
		builder.invoke(
			btnArrowRight,
			ConnectBtnArrowRight(builder)
		)
		builder.invoke(
			textJumlahBln,
			ConnectTextJumlahBlnLeft(builder)
		)
		builder.invoke(
			btnArrowLeft,
			ConnectBtnArrowLeft(builder)
		)
	}

	inner class ConnectBtnArrowLeft(
		val applyConstraintSet: ConstraintSetBuilder
	) :
		Function1<ViewConstraintBuilder, Unit> {
		override fun invoke(viewBuilder: ViewConstraintBuilder) {
			with(applyConstraintSet) {
				with(viewBuilder) {
					// The arrow's end sits space_big before the center text's start, and its top
					// and bottom match that text.
					applyConstraintSet.connect(
						((ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.START) of textJumlahBln) margin
							constraintLayout.context.dimen(R.dimen.space_big),
						(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP) of textJumlahBln,
						(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM) of textJumlahBln
					)
				}
			}
		}
	}

	inner class ConnectBtnArrowRight(
		val applyConstraintSet: ConstraintSetBuilder
	) :
		Function1<ViewConstraintBuilder, Unit> {
		override fun invoke(viewBuilder: ViewConstraintBuilder) {
			// The right arrow's end meets the parent's end with no margin, which closes the row on
			// the right.
			with(viewBuilder) {
				// view id 0 is the parent layout
				applyConstraintSet.connect(
					(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END) of 0,
					(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP) of textJumlahBln,
					(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM) of textJumlahBln
				)
			}
		}
	}

	inner class ConnectTextJumlahBlnLeft(
		val applyConstraintSet: ConstraintSetBuilder
	) :
		Function1<ViewConstraintBuilder, Unit> {
		override fun invoke(viewBuilder: ViewConstraintBuilder) {
			with(applyConstraintSet) {
				with(viewBuilder) {
					// The text's end sits space_big before the right arrow's start, giving equal
					// gaps on both sides of it.
					applyConstraintSet.connect(
						((ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.START) of btnArrowRight) margin
							constraintLayout.context.dimen(R.dimen.space_big)
					)
				}
			}
		}
	}

	inner class ConnectTextJumlahBulanan(
		val applyConstraintSet: ConstraintSetBuilder
	) :
		Function1<ViewConstraintBuilder, Unit> {
		override fun invoke(viewBuilder: ViewConstraintBuilder) {
			// The label stretches from the parent's start to the left arrow's start, so it takes
			// the leftover width.
			with(viewBuilder) {
				// view id 0 is the parent layout
				applyConstraintSet.connect(
					(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START) of 0,
					(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.START) of btnArrowLeft,
					(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP) of textJumlahBln,
					(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM) of textJumlahBln
				)
			}
		}
	}
}
