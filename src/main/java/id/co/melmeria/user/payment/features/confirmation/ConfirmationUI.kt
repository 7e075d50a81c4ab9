/*
 * Builds the payment confirmation screen in code with Anko: an app bar holding a toolbar, and
 * below it a scrolling body with the balance, the recipient, the receipt rows, the total, an error
 * line and the PIN entry with its pay button. Values from receiptData are read once while the
 * views are built. userBalanceSof, insufficientBalance, nextEnabled and isLoading are observed
 * with the activity as owner, so the matching views change when those values change. User input
 * goes back the other way: PIN text, the pay click and copy clicks on receipt rows call methods on
 * the view model. Inside the scroll body every view is created first and then placed by a single
 * constraint set, chained downward from the balance view.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.util.cleanRecipient
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.load
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.ConfirmPinView
import id.co.melmeria.widget.ReceiptView
import id.co.melmeria.widget.bottomB2BLogo

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The view model is the only data source for the screen, and isB2B is passed straight to
 * bottomB2BLogo.
 */
class ConfirmationUI(
        private val viewModel: BasePpobConfirmationViewModel,
        private val isB2B: Boolean = false
) : AnkoComponent<ConfirmationActivity> {

    /**
     * Assigned when nestedScrollView returns during createView. The PIN focus listener reads it
     * later, when the user focuses the field.
     */
    private lateinit var scroll: NestedScrollView

    /**
     * Returns the root ConstraintLayout, which has two children: the app bar pinned to the top,
     * and the scroll view filling the space under it.
     */
    override fun createView(ui: AnkoContext<ConfirmationActivity>): ConstraintLayout = with(ui) {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            // The scroll view's topToBottom constraint refers to this id, so the id must stay in
            // place for the body to sit under the bar.
            relativeLayout {
                id = R.id.ptpay_appbar
                backgroundColorResource = R.color.white
                toolbar {
                    id = R.id.pt_toolbar
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchConstraint, height = wrapContent) {
                startToStart = PARENT_ID
                leftToLeft = PARENT_ID
                endToEnd = PARENT_ID
                rightToRight = PARENT_ID
                topToTop = PARENT_ID
            }

            scroll = nestedScrollView {
                backgroundColorResource = R.color.pebble
                constraintLayout {
                    // Sized to zero on both axes. The constraint set stretches it from the top of
                    // the parent down to whiteBgLimiter, which makes it the white backdrop behind
                    // the balance and recipient section.
                    val bgWhite = view {
                        backgroundColorResource = R.color.white
                        id = R.id.ptpay_bgwhite
                    }.lparams(width = matchConstraint, height = matchConstraint)

                    // BalanceView builds its own view tree and is embedded with ankoView, with 0
                    // passed as the theme argument.
                    val balance = with(BalanceView()) {
                        ankoView({ viewContext -> createView(AnkoContext.create(viewContext)) }, 0) {
                            id = R.id.ptpay_balance
                            // no balance yet: show zero for the receipt's source of funds
                            viewModel.userBalanceSof.value.let { sofBalance ->
                                if (sofBalance == null) {
                                    when (viewModel.receiptData.sof) {
                                        SOF.EMONEY -> setEmoney(0)
                                        SOF.PUT -> setPut("0")
                                    }
                                } else {
                                    when (sofBalance.first) {
                                        SOF.EMONEY -> setEmoney(sofBalance.second)
                                        SOF.PUT -> setPut(sofBalance.second)
                                    }
                                }
                            }

                            // Repeats the mapping above for every later change of the balance.
                            // Both copies must be edited together or the first frame and later
                            // updates will disagree.
                            viewModel.userBalanceSof.observe(owner, Observer { sofBalance ->
                                if (sofBalance == null) {
                                    when (viewModel.receiptData.sof) {
                                        SOF.EMONEY -> setEmoney(0)
                                        SOF.PUT -> setPut("0")
                                    }
                                } else {
                                    when (sofBalance.first) {
                                        SOF.EMONEY -> setEmoney(sofBalance.second)
                                        SOF.PUT -> setPut(sofBalance.second)
                                    }
                                }
                            })
                        }
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // recipientTitle is a string resource id, and both null and 0 count as not
                    // set.
                    val recipientTitle = viewModel.receiptData.recipientTitle
                    // Both recipient views share this one visibility, so the label and the value
                    // are shown or hidden together.
                    val recipientVisibility = toVisibilityGone(recipientTitle != null && recipientTitle != 0)
                    // When no title is set the views are hidden, but textResource still needs a
                    // valid id, so ptpay_phonenumber is used. For example, a recipientTitle of 0
                    // gives a hidden label and the id ptpay_phonenumber.
                    val recipientLabel = if (recipientTitle != null && recipientTitle != 0) {
                        recipientTitle
                    } else {
                        R.string.ptpay_phonenumber
                    }
                    val recipient = viewModel.receiptData.recipient.cleanRecipient()

                    val textPhoneNumber = textView {
                        visibility = recipientVisibility
                        id = R.id.ptpay_recipient_label
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = recipientLabel
                    }.lparams(width = wrapContent, height = wrapContent)

                    val textDescPhoneNumber = textView {
                        visibility = recipientVisibility
                        id = R.id.ptpay_recipient
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.charcoal
                        text = recipient
                        // Starts with the ptpay_ic_pulsa icon on the left. The iconUrl check below
                        // either clears it or replaces it with a loaded image.
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ptpay_ic_pulsa, 0, 0, 0)

                    }.lparams(width = matchConstraint, height = wrapContent)

                    // A null or blank URL removes all compound drawables. Any other URL is passed
                    // to load, with ptpay_ic_pulsa given for its three drawable arguments.
                    viewModel.receiptData.iconUrl.let { url ->
                        if (url == null || url.isBlank()) {
                            textDescPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            load(
                                    textDescPhoneNumber,
                                    url,
                                    0,
                                    R.drawable.ptpay_ic_pulsa,
                                    R.drawable.ptpay_ic_pulsa,
                                    R.drawable.ptpay_ic_pulsa
                            )
                        }
                    }


                    // An invisible 1dp line under the recipient value. Its bottom edge is where
                    // the white backdrop stops. When the recipient views are GONE,
                    // ConstraintLayout treats them as zero-sized, so the line follows right under
                    // the balance.
                    val whiteBgLimiter = view {
                        id = R.id.ptpay_bgwhite_limiter
                    }.lparams(width = matchConstraint, height = dip(1))

                    val rincian = textView {
                        id = R.id.ptpay_rincian
                        // A header from the receipt data takes priority over the default
                        // ptpay_rincian string.
                        text = viewModel.receiptData.header ?: context.getString(R.string.ptpay_rincian)
                        textSizeDimen = R.dimen.text_size_big
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.charcoal
                    }.lparams(width = wrapContent, height = wrapContent)

                    // The receipt rows come from receiptData.data and the copy data from
                    // salinDataList.
                    val receipt = with(ReceiptView(viewModel.receiptData.data, viewModel.salinDataList)) {
                        ankoView({ viewContext -> createView(AnkoContext.create(viewContext)) }, 0) {
                            id = R.id.ptpay_receipt
                            // Only indexes 1 and 2 are handled: index 1 opens departure info and
                            // index 2 opens return info. Any other index does nothing.
                            onCopyClicked { index ->
                                when (index) {
                                    1 -> viewModel.goToDepartureInfo()
                                    2 -> viewModel.goToReturnInfo()
                                }
                            }
                        }
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // A horizontal row with a rounded dust-colored background, holding the total
                    // label on the left and the amount on the right.
                    val descTotalPayment = linearLayout {
                        id = R.id.ptpay_total_payment
                        orientation = LinearLayout.HORIZONTAL
                        setPadding(
                                dimen(R.dimen.space_medium_big),
                                dimen(R.dimen.space_big),
                                dimen(R.dimen.space_medium_big),
                                dimen(R.dimen.space_big)
                        )
                        val priceBg = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.dust))
                        }
                        backgroundDrawable = priceBg


                        // Falls back to ptpay_total_pembayaran when amountTitle is null.
                        textView {
                            text = viewModel.receiptData.amountTitle
                                ?: context.getString(R.string.ptpay_total_pembayaran)
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.white
                        }.lparams(width = wrapContent, height = wrapContent)

                        // The second text view uses matchParent width so it fills the rest of the
                        // row, and END gravity pushes the amount to the right edge.
                        textView {
                            val priceAmount = viewModel.receiptData.amount
                            // This when is an expression with no else branch, so EMONEY and PUT
                            // cover every SOF value. EMONEY shows the amount as rupiah, and PUT
                            // uses toCurrencyBlank.
                            text = when (viewModel.receiptData.sof) {
                                SOF.EMONEY -> priceAmount.toRupiah()
                                SOF.PUT -> priceAmount.toCurrencyBlank()
                            }
                            gravity = Gravity.END
                            textSizeDimen = R.dimen.text_size_normal
                            typeface = Typeface.DEFAULT_BOLD
                            textColorResource = R.color.white
                        }.lparams(width = matchParent, height = wrapContent)
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // Hidden at first. The observer below controls both its text and its
                    // visibility.
                    val textError = textView {
                        id = R.id.ptpay_text_error
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.apple
                        textResource = R.string.ptpay_not_enough_balance
                        visibility = View.GONE
                        gravity = Gravity.CENTER
                    }.lparams(width = matchConstraint, height = wrapContent).apply {
                        viewModel.insufficientBalance.observe(owner, Observer {

                            var visibility = View.GONE
                            // A null pair keeps the view hidden and uses the generic message.
                            // Otherwise the first item decides visibility, and the second item
                            // picks the message. For example, (true, EMONEY) shows
                            // ptpay_error_sof_not_enough filled in with the EMONEY label, while
                            // (false, null) hides the view and uses the generic text.
                            val text = if (it == null) {
                                ctx.getString(R.string.ptpay_not_enough_balance)
                            } else {
                                if (it.first) {
                                    visibility = View.VISIBLE
                                } else {
                                    visibility = View.GONE
                                }
                                val second = it.second
                                if (second == null) {
                                    ctx.getString(R.string.ptpay_not_enough_balance)
                                } else {
                                    // second is smart-cast to non-null here, and like the amount's
                                    // when, it has a branch for each SOF value.
                                    when (second) {
                                        SOF.EMONEY -> ctx.getString(R.string.ptpay_error_sof_not_enough,
                                                ctx.getString(SOF.EMONEY.textResourceId))
                                        SOF.PUT -> ctx.getString(R.string.ptpay_error_sof_not_enough,
                                                ctx.getString(SOF.PUT.textResourceId))
                                    }
                                }
                            }
                            // The local variables visibility and text shadow the view's
                            // properties, so the this. prefix is needed to write to the TextView.
                            this.visibility = visibility
                            this.text = text
                        })
                    }


                    // The PIN entry and the pay button. The view model's typed PIN, enabled state
                    // and loading state are wired to it in both directions.
                    val transConfirmContainer = with(ConfirmPinView()) {
                        ankoView({ viewContext -> createView(AnkoContext.create(viewContext)) }, 0) {
                            id = R.id.ptpay_confirm_pin
                            setPinTextChangedListener {
                                viewModel.onPinTextChanged(it)
                            }
                            setFocusChangedListener {
                                // keep the PIN input visible above the keyboard
                                if (it) {
                                    // post runs the scroll after the current layout pass, so
                                    // fullScroll measures the content after the keyboard has
                                    // resized it.
                                    scroll.post {
                                        scroll.fullScroll(View.FOCUS_DOWN)
                                    }
                                }

                            }
                            setNextClickedListener(View.OnClickListener { viewModel.onPay() })
                            // The button text is resolved once against the context while the view
                            // is built, from pt_btn_bayar and receiptData.buttonLabel.
                            setNextText(
                                    ErrorWrapper(R.string.pt_btn_bayar, viewModel.receiptData.buttonLabel)
                                            .withContext(context)
                            )
                            // The view model turns the pay button on or off.
                            viewModel.nextEnabled.observe(owner, Observer {
                                setNextEnabled(it)
                            })

                            // The view model switches the loading state of the PIN view on or off.
                            viewModel.isLoading.observe(owner, Observer {
                                setLoading(it)
                            })
                        }
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // Adds the B2B logo content to this inner layout, based on isB2B.
                    this.bottomB2BLogo(isB2B)

                    // Zero-sized on both axes. Its constraints stretch it between the PIN view and
                    // the view with id pt_img_powered_by, so it takes up any spare height.
                    val spaceFree = space {
                        id = R.id.ptpay_space
                    }.lparams(width = matchConstraint, height = matchConstraint)

                    // One constraint set places every body view after all of them exist, because
                    // the builder needs their ids. The views form a single top-to-bottom chain.
                    applyConstraintSet {
                        bgWhite {
                            connect(
                                    TOP to TOP of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    BOTTOM to BOTTOM of whiteBgLimiter
                            )
                        }

                        // The balance has no vertical constraint, so ConstraintLayout puts it at
                        // the top edge. Most views below reuse its start and end, so its space_big
                        // side margins set the width of the content column.
                        balance {
                            connect(
                                    START to START of PARENT_ID margin dimen(R.dimen.space_big),
                                    END to END of PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        textPhoneNumber {
                            connect(
                                    TOP to BOTTOM of balance margin dimen(R.dimen.space_medium_big),
                                    START to START of balance
                            )
                        }

                        textDescPhoneNumber {
                            connect(
                                    TOP to BOTTOM of textPhoneNumber margin dimen(R.dimen.space_small),
                                    START to START of balance,
                                    END to END of balance
                            )
                        }

                        // The white backdrop depends on this line, so moving the line changes how
                        // far down the white area reaches.
                        whiteBgLimiter {
                            connect(
                                    TOP to BOTTOM of textDescPhoneNumber margin dimen(R.dimen.space_big),
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                            )
                        }

                        rincian {
                            connect(
                                    TOP to BOTTOM of whiteBgLimiter margin dimen(R.dimen.space_big),
                                    START to START of balance
                            )
                        }

                        receipt {
                            connect(
                                    TOP to BOTTOM of rincian margin dimen(R.dimen.space_big),
                                    START to START of balance,
                                    END to END of balance
                            )
                        }

                        descTotalPayment {
                            connect(
                                    TOP to BOTTOM of receipt margin dimen(R.dimen.space_big),
                                    START to START of balance,
                                    END to END of balance
                            )
                        }

                        // The error line sits between the total row and the PIN view. When GONE it
                        // collapses, and the PIN view moves up under the total, with the space_big
                        // margins still applied.
                        textError {
                            connect(
                                    START to START of balance,
                                    END to END of balance,
                                    TOP to BOTTOM of descTotalPayment margin dimen(R.dimen.space_big)
                            )
                        }

                        transConfirmContainer {
                            connect(
                                    TOP to BOTTOM of textError margin dimen(R.dimen.space_big),
                                    START to START of balance,
                                    END to END of balance
                            )
                        }

                        // Because the bottom is tied to the powered-by view, the leftover height
                        // goes into this space instead of leaving a gap under the logo.
                        spaceFree {
                            connect(
                                    TOP to BOTTOM of transConfirmContainer margin dimen(R.dimen.space_big),
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    BOTTOM to TOP of R.id.pt_img_powered_by
                            )
                        }
                    }

                }.lparams(width = matchParent, height = wrapContent)
                // The inner layout is stretched to at least the viewport height, which gives
                // spaceFree room to grow on tall screens.
                isFillViewport = true
            }.lparams(width = matchConstraint, height = matchConstraint) {
                // The scroll view fills the area from under the app bar to the bottom of the
                // screen. Its content scrolls when it is taller than that area.
                topToBottom = R.id.ptpay_appbar
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                endToEnd = PARENT_ID
            }
        }
    }

}
