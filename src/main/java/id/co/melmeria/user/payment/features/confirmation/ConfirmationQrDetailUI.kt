/*
 * Builds the QR payment confirmation screen as an Anko ConstraintLayout: a header, the receipt
 * rows, a rounded total-amount bar, an error line and a PIN confirmation widget, stacked top to
 * bottom, then a space that stretches down to the powered-by logo. Static content is read from
 * viewModel.receiptData once, when the view is built. LiveData observers registered with the
 * fragment as lifecycle owner keep the error line, the next button and the loading state in step
 * with the view model. PIN edits and next clicks go back through onPinTextChanged and onPay. Each
 * view gets an id before applyConstraintSet chains every view's top to the bottom of the one above
 * it.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.widget.ConfirmPinView
import id.co.melmeria.widget.ReceiptView
import id.co.melmeria.widget.bottomB2BLogo
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

/**
 * Anko component for ConfirmationQRDetailFragment; isB2B is used only when bottomB2BLogo is
 * called.
 */
class ConfirmationQrDetailUI(private val viewModel: ConfirmationQrViewModel, private val isB2B: Boolean = false) :
    AnkoComponent<ConfirmationQRDetailFragment> {

    /**
     * All views are created first and constrained afterwards in one applyConstraintSet block,
     * because the constraints refer to views by reference and so need every view to exist.
     */
    override fun createView(ui: AnkoContext<ConfirmationQRDetailFragment>): ConstraintLayout = with(ui) {
        constraintLayout {
            // The height wraps its content, so the screen grows with the number of receipt rows
            // instead of filling the parent.
            layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent)

            val rincian = textView {
                id = R.id.ptpay_rincian
                // The header from receiptData takes precedence, and the string resource is only
                // used when it is null.
                text = viewModel.receiptData.header ?: context.getString(R.string.ptpay_rincian)
                textSizeDimen = R.dimen.text_size_big
                typeface = Typeface.DEFAULT_BOLD
                textColorResource = R.color.charcoal
            }.lparams {
                width = wrapContent
                height = wrapContent
            }

            // The receipt widget is built from the receipt data together with salinDataList and is
            // then wrapped with ankoView so it can be placed in this ConstraintLayout.
            val receiptView = ReceiptView(viewModel.receiptData.data, viewModel.salinDataList)

            val receipt = ankoView({ receiptView.createView(AnkoContext.create(it)) }, 0) {
                id = R.id.ptpay_receipt
            }.lparams {
                // matchConstraint makes the width come from the start and end constraints below,
                // so the parent width minus space_big on each side.
                width = matchConstraint
                height = wrapContent
            }

            val descTotalPaymen = linearLayout {
                id = R.id.ptpay_total_payment
                orientation = LinearLayout.HORIZONTAL
                setPadding(
                    dimen(R.dimen.space_medium_big),
                    dimen(R.dimen.space_big),
                    dimen(R.dimen.space_medium_big),
                    dimen(R.dimen.space_big)
                )

                // A rounded rectangle filled with the dust colour, with the corner radius taken
                // from the corner_radius dimension.
                backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.dust))
                }

                textView {
                    text = viewModel.receiptData.amountTitle
                            ?: context.getString(R.string.ptpay_total_pembayaran)
                    gravity = Gravity.START
                    textSizeDimen =
                        R.dimen.text_size_medium
                    textColorResource = R.color.white
                }.lparams {
                    width = wrapContent
                    height = wrapContent
                }

                // The same amount is formatted by one of two extension functions, chosen by the
                // source of funds.
                val amount = viewModel.receiptData.amount

                textView {
                    // The when has no else branch, so adding a new SOF value makes this expression
                    // fail to compile until it gets a branch here.
                    text = when (viewModel.receiptData.sof) {
                        SOF.EMONEY -> amount.toRupiah()
                        SOF.PUT -> amount.toCurrencyBlank()
                    }
                    gravity = Gravity.END
                    textSizeDimen = R.dimen.text_size_normal
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.white
                }.lparams {
                    // matchParent combined with END gravity pushes the amount to the right edge,
                    // leaving the title on the left.
                    width = matchParent
                    height = wrapContent
                }
            }.lparams {
                width = matchConstraint
                height = wrapContent
            }

            val textError = textView {
                id = R.id.ptpay_text_error
                textSizeDimen = R.dimen.text_size_normal
                textColorResource = R.color.apple
                textResource = R.string.ptpay_not_enough_balance
                // Starts INVISIBLE, which still takes up its height, until the first
                // insufficientBalance emission sets it to VISIBLE or GONE.
                visibility = View.INVISIBLE
                gravity = Gravity.CENTER
            }.lparams {
                width = matchConstraint
                height = wrapContent
                setMargins(dimen(R.dimen.space_big), 0, dimen(R.dimen.space_big), 0)
            }

            // The value is read as a pair: first controls whether the error is shown, and second
            // is an optional SOF that selects the message. A null value hides the line and
            // restores the generic text.
            viewModel.insufficientBalance.observe(ui.owner, Observer {
                val visibility: Int
                val text: String
                if (it == null) {
                    text = ctx.getString(R.string.ptpay_not_enough_balance)
                    visibility = View.GONE
                } else {
                    visibility = when (it.first) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                    // For example, a pair of true and SOF.EMONEY shows ptpay_error_sof_not_enough
                    // filled with the EMONEY label, while a pair of true and null falls back to
                    // ptpay_not_enough_balance.
                    text = it.second?.let { sof ->
                        when (sof) {
                            SOF.EMONEY -> {
                                ctx.getString(
                                    R.string.ptpay_error_sof_not_enough,
                                    ctx.getString(SOF.EMONEY.textResourceId)
                                )
                            }
                            SOF.PUT -> {
                                ctx.getString(
                                    R.string.ptpay_error_sof_not_enough,
                                    ctx.getString(SOF.PUT.textResourceId)
                                )
                            }
                        }

                    }
                        ?: ctx.getString(R.string.ptpay_not_enough_balance)
                }
                val t = textError
                t.visibility = visibility
                t.text = text
            })

            // The PIN widget sends every text change and next click to the view model, and it
            // follows nextEnabled and isLoading through observers tied to the fragment's
            // lifecycle.
            val transConfirmContainer = with(ConfirmPinView()) {
                ankoView({ createView(AnkoContext.create(it)) }, 0) {
                    id = R.id.ptpay_confirm_pin

                    setPinTextChangedListener {
                        viewModel.onPinTextChanged(it)
                    }

                    setNextClickedListener(View.OnClickListener { viewModel.onPay() })

                    // The next button's enabled state is driven only by the view model, never set
                    // locally here.
                    viewModel.nextEnabled.observe(ui.owner, Observer {
                        setNextEnabled(it)
                    })
                    viewModel.isLoading().observe(ui.owner, Observer {
                        setLoading(it)
                    })
                }
            }.lparams {
                width = matchConstraint
                height = wrapContent
            }

            bottomB2BLogo(isB2B)

            // A Space with matchConstraint in both dimensions takes its size entirely from its
            // four constraints.
            val spaceFree = space {
                id = R.id.ptpay_space
            }.lparams(matchConstraint, matchConstraint)

            // Every view except the header hangs from the bottom of the view above it, so
            // reordering views here changes the vertical order on screen.
            applyConstraintSet {
                rincian {
                    connect(
                        TOP to TOP of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big),
                        START to START of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big)
                    )
                }

                receipt {
                    connect(
                        TOP to BOTTOM of rincian margin context.dimen(R.dimen.space_big),
                        START to START of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big),
                        END to END of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big)
                    )
                }

                descTotalPaymen {
                    connect(
                        TOP to BOTTOM of receipt margin context.dimen(R.dimen.space_big),
                        START to START of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big),
                        END to END of ConstraintSet.PARENT_ID margin context.dimen(R.dimen.space_big))
                }

                // While textError is GONE, ConstraintLayout collapses it to a point, so the PIN
                // widget ends up space_big below the total bar.
                textError {
                    connect(
                        START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                        END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                        TOP to BOTTOM of descTotalPaymen margin dimen(R.dimen.space_big)
                    )
                }

                transConfirmContainer {
                    connect(
                        TOP to BOTTOM of textError margin dimen(R.dimen.space_big),
                        START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                        END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                    )
                }

                // Fills the remaining height down to the powered-by logo
                spaceFree {
                    // The space is stretched between the PIN widget and the view with id
                    // pt_img_powered_by, so any remaining height sits above that view.
                    connect(
                        TOP to BOTTOM of transConfirmContainer margin dimen(R.dimen.space_big),
                        START to START of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID,
                        BOTTOM to TOP of R.id.pt_img_powered_by
                    )
                }
            }
        }
    }
}
