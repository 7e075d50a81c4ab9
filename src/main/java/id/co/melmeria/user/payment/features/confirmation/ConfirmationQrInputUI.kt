/*
 * Builds the Anko layout for a QR payment confirmation screen, where the user types an amount and
 * taps pay. Each edit in the currency field and each tap on the pay button is forwarded to the
 * view model. The view model's insufficientBalance live data decides the error text and whether
 * the button is enabled. The views are created first, then a single constraint set stacks them top
 * to bottom, ending with a space that stretches down to the bottom logo.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.R.id.pt_img_powered_by
import id.co.melmeria.user.payment.R
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.idrCurrencyEditText
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

/**
 * isB2B is only passed on to bottomB2BLogo; viewModel is internal, so other code in the module can
 * reach the same instance this layout reports to.
 */
class ConfirmationQrInputUI constructor(internal val viewModel: ConfirmationQrViewModel, private val isB2B: Boolean = false) :
        AnkoComponent<ConfirmationQRInputFragment> {

    override fun createView(ui: AnkoContext<ConfirmationQRInputFragment>): ConstraintLayout = with(ui) {
        constraintLayout {
            lparams(matchParent, wrapContent)

            // Each view is kept in a val and given an id because the constraint set below looks
            // views up by id and refers to them through these vals.
            val nominal = textView {
                id = R.id.ptpay_receipt_nominal

                textResource = R.string.ptpay_qr_nominal
                textSizeDimen = R.dimen.caption1_font_size
                textColorResource = R.color.charcoal

                gravity = Gravity.START
            }.lparams {
                width = matchConstraint
                height = wrapContent
            }

            val inputAmount = idrCurrencyEditText {
                id = R.id.ptpay_receipt_input
                inputType = InputType.TYPE_CLASS_NUMBER
                textSizeDimen = R.dimen.body2_font_size
                textColorResource = R.color.charcoal

                // afterTextChanged runs after every edit, so the view model gets the field's
                // current amount on each keystroke, including when the field is cleared.
                textChangedListener {
                    afterTextChanged {
                        viewModel.onAmountInputted(amount)
                    }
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

                // It starts INVISIBLE, so it keeps its height in the layout until the observer
                // first sets its visibility.
                visibility = View.INVISIBLE
                gravity = Gravity.CENTER
            }.lparams(matchConstraint, wrapContent) {
                setMargins(dimen(R.dimen.space_big), 0, dimen(R.dimen.space_big), 0)
            }

            val pay = button {
                id = R.id.ptpay_btn_pay
                textSizeDimen = R.dimen.text_size_medium
                textColorResource = R.color.white
                isAllCaps = false
                textResource = R.string.ptpay_qr_title

                backgroundDrawable = GradientDrawable().apply {
                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.pt_blue))
                }

                // stateListAnimator exists only from API 21. Clearing it removes the default press
                // elevation animation on the flat rounded background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    stateListAnimator = null

                onClick {
                    viewModel.onConfirmAmountClicked()
                }
            }.lparams {
                width = matchConstraint
                height = dimen(R.dimen.pt_button_height)
            }

            viewModel.apply {
                // The observer is bound to owner's lifecycle, so updates reach these views only
                // while that owner is active.
                insufficientBalance.observe(owner, Observer {
                    // Hide the error when there is no value
                    val (insufficient, message) = it?.let {
                        // The value pairs an insufficient flag with an optional source of funds.
                        // For example, (true, EMONEY) shows the per-source message filled with the
                        // e-money name, (true, null) shows the generic not-enough-balance text,
                        // and a null value gives (false, generic).
                        it.first to (it.second?.let { sof ->
                            when (sof) {
                                SOF.EMONEY -> ctx.getString(
                                    R.string.ptpay_error_sof_not_enough,
                                    ctx.getString(SOF.EMONEY.textResourceId)
                                )
                                SOF.PUT -> ctx.getString(
                                    R.string.ptpay_error_sof_not_enough,
                                    ctx.getString(SOF.PUT.textResourceId)
                                )
                            }
                        } ?: ctx.getString(R.string.ptpay_not_enough_balance))
                    } ?: (false to ctx.getString(R.string.ptpay_not_enough_balance))

                    textError.visibility = insufficient.toVisibilityGone()
                    textError.text = message

                    // The button is enabled only when the balance is sufficient and nominal is
                    // positive. For example, sufficient with nominal 0 gives a disabled button at
                    // alpha 0.5, and sufficient with nominal 15000 gives an enabled button at
                    // alpha 1. This state is recalculated only when insufficientBalance emits, not
                    // directly on text changes.
                    pay.isEnabled = if (insufficient) false else viewModel.nominal > 0
                    pay.alpha = if (pay.isEnabled) 1f else 0.5f
                })
            }

            bottomB2BLogo(isB2B)
            // Fills the gap between the pay button and the bottom logo
            val spaceFree = space {
                id = R.id.ptpay_space
            }.lparams(matchConstraint, matchConstraint)

            // The constraint set is applied after all child views exist, so every id it names is
            // already in the layout.
            applyConstraintSet {
                nominal {
                    connect(
                        TOP to TOP of PARENT_ID margin dimen(R.dimen.space_x3),
                            START to START of PARENT_ID margin dimen(R.dimen.space_big),
                            END to END of PARENT_ID margin dimen(R.dimen.space_big)
                    )
                }

                // There is no top margin here, so the amount field sits directly under its label.
                inputAmount {
                    connect(
                            TOP to BOTTOM of nominal,
                            // margin parent start and end
                            START to START of PARENT_ID margin dimen(R.dimen.space_big),
                            END to END of PARENT_ID margin dimen(R.dimen.space_big)
                    )
                }

                textError {
                    connect(
                            START to START of PARENT_ID margin dimen(R.dimen.space_big),
                            END to END of PARENT_ID margin dimen(R.dimen.space_big),
                            TOP to BOTTOM of inputAmount margin dimen(R.dimen.space_big)
                    )
                }

                pay {
                    connect(
                            TOP to BOTTOM of textError margin dimen(R.dimen.space_big),
                            START to START of PARENT_ID margin dimen(R.dimen.space_big),
                            END to END of PARENT_ID margin dimen(R.dimen.space_big)
                    )
                }

                // This is the only view with a bottom constraint; it runs from space_big below the
                // pay button down to pt_img_powered_by and takes up whatever height is left.
                spaceFree {
                    connect(
                            TOP to BOTTOM of pay margin dimen(R.dimen.space_big),
                            START to START of PARENT_ID,
                            END to END of PARENT_ID,
                            BOTTOM to TOP of pt_img_powered_by
                    )
                }
            }
        }
    }
}
