/*
 * Builds the confirmation screen for a BPJS auto-debit subscription, shown inside
 * BpjsAutoDebitConfirmationActivity. The screen has a white toolbar strip, a header label, a
 * receipt drawn from the ReceiptData parcelable on the owner's intent, a confirmation checkbox and
 * a "next" button. The button starts disabled, and the checkbox's listener enables it only while
 * the box is checked. On click, the button parses the receipt body into label/value entries and
 * picks out the billing name. It then starts BpjsSubscribeActivity with that name plus the billing
 * number and payment date from the same intent.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit.confirmation

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin.BpjsSubscribeActivity
import id.co.melmeria.user.utils.ext.toReceipt
import id.co.melmeria.widget.ReceiptView
import id.co.melmeria.widget.bottomB2BLogo

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

/**
 * isB2B is read only by bottomB2BLogo near the end of createView, and it defaults to false.
 */
class BpjsAutoDebitConfirmationUI(
    private val isB2B: Boolean = false
) : BasePpobUI<BpjsAutoDebitConfirmationActivity>() {

    /**
     * The button must be created before the checkbox, because the checkbox listener captures
     * btnSelanjutnya. The on-screen order is set separately by the constraint set at the end.
     */
    override fun createView(ui: AnkoContext<BpjsAutoDebitConfirmationActivity>): View = with(ui) {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            val toolbarLayout = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout

                toolbar {
                    id = toolbarId
                }.layoutParams = RelativeLayout.LayoutParams(matchParent, dip(56))
            }
            // Width is matchConstraint, so the real width comes from the start and end connections
            // made in applyConstraintSet rather than from wrapContent.
            toolbarLayout.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                width = matchConstraint
                height = wrapContent
                validate()
            }

            val labelRincian = textView {
                id = R.id.tv_header_title
                gravity = Gravity.START
                textSizeDimen = R.dimen.text_size_big
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(context, R.color.charcoal)
                setText(R.string.pulsa_confirmation_header)
            }
            labelRincian.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                width = matchConstraint
                height = wrapContent
                topMargin = dimen(R.dimen.space_medium)
                leftMargin = dimen(R.dimen.space_big)
                rightMargin = dimen(R.dimen.space_big)
                validate()
            }

            // If the intent or the extra is absent, receiptData is null. Both the receipt body and
            // the billing name then fall back to empty values.
            val receiptData = owner.intent
                ?.getParcelableExtra<ReceiptData?>("id.co.melmeria.user.network.ReceiptData")

            // A missing body becomes an empty string, so ReceiptView always receives a non-null
            // text.
            val bodyReceipt = receiptData?.data ?: ""
            val receiptView = ReceiptView(
                bodyReceipt,
                emptyList()
            )

            // The receipt view is inflated through its own AnkoContext, so it is not attached to
            // this layout automatically. That is why addView is called explicitly below.
            val receipt = receiptView.createView(
                AnkoContext.create(this.context)
            ).apply {
                id = R.id.receipt_view
            }

            // The view is added first and its layout params are assigned afterwards, so it ends up
            // carrying ConstraintLayout params like its siblings.
            receipt.also {
                addView(it)
                it.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                    width = matchConstraint
                    height = wrapContent
                    topMargin = dimen(R.dimen.space_big)
                    leftMargin = dimen(R.dimen.space_big)
                    rightMargin = dimen(R.dimen.space_big)
                    validate()
                }
            }

            val btnSelanjutnya = button {
                id = R.id.btn_more_detail
                textSizeDimen = R.dimen.text_size_medium
                textColor = ContextCompat.getColor(context, R.color.white)
                isAllCaps = false
                // The button stays disabled until the checkbox is ticked, so the subscription
                // cannot proceed without that confirmation.
                isEnabled = false

                val disableStrokeColor = ContextCompat.getColor(context, R.color.pt_blue_alpha_50)

                // The state list holds two rectangle drawables with the same corner radius.
                // Disabled (negative state_enabled) draws pt_blue_alpha_50 and enabled draws
                // pt_blue, so the colour follows isEnabled.
                val btnDrawable = StateListDrawable()

                btnDrawable.addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        setColor(disableStrokeColor)
                    }
                )

                btnDrawable.addState(
                    intArrayOf(android.R.attr.state_enabled),
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        setColor(ContextCompat.getColor(context, R.color.pt_blue))
                    }
                )

                backgroundDrawable = btnDrawable
                setText(R.string.pulsa_btn_text_selanjutnya)

                onClick {
                    // toReceipt parses the raw body into entries with first and second parts. A
                    // missing body yields an empty list.
                    val receiptList = receiptData?.data?.run {
                        toReceipt(this)
                    } ?: emptyList()

                    val billingNo = owner.intent?.getStringExtra("BILLING_NO") ?: ""
                    // The first entry whose label contains "Nama" supplies the name. If there is
                    // no match, or the list is empty, billingName is an empty string.
                    val billingName =
                        receiptList.firstOrNull { it.first.contains("Nama") }?.second.orEmpty()
                    // A missing extra or a null intent both give 1. The checkbox label uses the
                    // same default of 1, so the shown date and the date passed on agree.
                    val autoDebetDate = owner.intent?.getIntExtra("PAYMENT_DATE", 1) ?: 1
                    // The three values are passed as extras under the keys billing_name,
                    // billing_no and autodebet_date, which the subscribe screen must read by the
                    // same names.
                    ctx.startActivity<BpjsSubscribeActivity>(
                        "billing_name" to billingName,
                        "billing_no" to billingNo,
                        "autodebet_date" to autoDebetDate
                    )
                }
            }
            btnSelanjutnya.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                width = matchConstraint
                height = wrapContent
                topMargin = dimen(R.dimen.space_x3)
                leftMargin = dimen(R.dimen.space_big)
                rightMargin = dimen(R.dimen.space_big)
                validate()
            }

            val cbSubscriptionConfirmation = checkBox {
                id = R.id.cb_subscription_confirmation
                // getIntExtra is reached through a safe call, so getBpjsPaymentDateLabel is
                // invoked on a nullable Int. It is null only when the intent itself is null.
                text = owner.intent?.getIntExtra("PAYMENT_DATE", 1).getBpjsPaymentDateLabel(ui.ctx)
                // Checking or unchecking mirrors straight onto the button's enabled state, which
                // also switches its background drawable.
                setOnCheckedChangeListener { _, isChecked -> btnSelanjutnya.isEnabled = isChecked }
            }
            cbSubscriptionConfirmation.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                width = matchConstraint
                height = wrapContent
                topMargin = dimen(R.dimen.space_x3)
                leftMargin = dimen(R.dimen.space_big)
                rightMargin = dimen(R.dimen.space_big)
                validate()
            }

            // The logo is added without any connection in the constraint set below.
            bottomB2BLogo(isB2B)

            // Each view's top is tied to the bottom of the one above, and its start and end to the
            // parent. This stacks toolbar, header, receipt, checkbox and button vertically.
            applyConstraintSet {
                toolbarLayout {
                    connect(
                        TOP to TOP of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                labelRincian {
                    connect(
                        TOP to BOTTOM of toolbarLayout,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                receipt {
                    connect(
                        TOP to BOTTOM of labelRincian,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                // The checkbox is placed under the receipt and the button under the checkbox, even
                // though the button was created first. Each gets a space_x3 top margin.
                cbSubscriptionConfirmation {
                    connect(
                        TOP to BOTTOM of receipt,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                btnSelanjutnya {
                    connect(
                        TOP to BOTTOM of cbSubscriptionConfirmation,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
            }
        }
    }
}
