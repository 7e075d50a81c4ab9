/*
 * Builds the transaction success screen as an Anko view tree: a scrolling constraint layout with a
 * green header, a receipt card, a row of share buttons with labels, and My Booking and Done
 * buttons. Every child gets a fixed resource id, and once all children exist
 * TransactionSuccessConstraints positions them through applyConstraintSet. Most clicks are
 * forwarded to the view model, but the receipt's copy action is handled here by putting the
 * reference number on the clipboard. Observers on myBookingVisibility and
 * showShareReceiptVisibility change visibility and enabled state after creation, so ui.owner must
 * be a LifecycleOwner or the casts throw.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.content.ClipData
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import id.co.melmeria.user.payment.R
import id.co.melmeria.widget.SuccessReceiptView
import id.co.melmeria.util.ext.toVisibilityGone
import id.co.melmeria.widget.bottomB2BLogo

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.clipboardManager
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.toast
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Anko component for the success screen; every visible value comes from viewModel, and isB2B is
 * passed only to bottomB2BLogo near the bottom of the layout.
 */
class TransactionSuccessUI(val viewModel: TransactionSuccessViewModel, private val isB2B: Boolean = false) : AnkoComponent<Context> {
    override fun createView(ui: AnkoContext<Context>) = with(ui) {
        nestedScrollView {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            // With fillViewport the constraint layout is stretched to at least the viewport
            // height, so a short receipt still fills the screen instead of leaving bare pebble
            // background below it.
            fillViewport = true
            constraintLayout {
                // Both background views use matchConstraint for width and height, so their size
                // comes only from the constraint set; before it is applied they have no extent.
                val bgWhite = view {
                    id = R.id.ptpay_bgwhite
                    backgroundColorResource = R.color.white
                    // This card is raised with elevation, which gives it a Z value above zero and
                    // so a shadow.
                    ViewCompat.setElevation(this, dimen(R.dimen.elevation_small).toFloat())
                }.lparams(width = matchConstraint, height = matchConstraint)

                val bgGreen = view {
                    id = R.id.ptpay_bggreen
                    backgroundColorResource = R.color.melon
                    // Views with a higher Z draw above those with a lower Z regardless of child
                    // order. Without this translationZ the green band would sit at Z zero and be
                    // drawn under the elevated white card even though it is added later. The same
                    // value is repeated on the tick, the texts and the receipt for that reason.
                    ViewCompat.setTranslationZ(this, dimen(R.dimen.elevation_small).toFloat())
                }.lparams(width = matchConstraint, height = matchConstraint)

                val logoSuccess = imageView {
                    id = R.id.ptpay_success_img
                    imageResource = R.drawable.ptpay_ic_tick_mark
                    // The padding uses the same spacing as the share buttons, so the tick is inset
                    // inside its ring by the same amount as the share icons inside their circles.
                    val buttonSpacing = dimen(R.dimen.ptpay_share_btn_space)
                    setPadding(buttonSpacing, buttonSpacing, buttonSpacing, buttonSpacing)
                    // Only an oval shape and a white stroke are set on this drawable, and it is
                    // the only background the tick has.
                    backgroundDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setStroke(dimen(R.dimen.ptpay_logo_stroke_size), ContextCompat.getColor(this@imageView.context, R.color.white))
                    }
                    ViewCompat.setTranslationZ(this, dimen(R.dimen.elevation_small).toFloat())
                }.lparams(width = dimen(R.dimen.ptpay_logo_size), height = dimen(R.dimen.ptpay_logo_size))

                val trxAmount = textView {
                    id = R.id.ptpay_trx_amount
                    // The amount is shown exactly as the view model supplies it; no formatting
                    // happens here.
                    text = viewModel.trxSuccessData.amount
                    textColorResource = R.color.white
                    textSizeDimen = R.dimen.text_size_jumbo
                    ViewCompat.setTranslationZ(this, dimen(R.dimen.elevation_small).toFloat())
                }.lparams(width = wrapContent, height = wrapContent)

                val trxSuccess = textView {
                    id = R.id.ptpay_trx_success
                    textColorResource = R.color.white
                    // A pending transaction reuses the whole screen and changes only this status
                    // line; every other view is built the same way.
                    textResource = if (viewModel.trxSuccessData.isPending) R.string.ptpay_trx_pending else R.string.ptpay_trx_success
                    textSizeDimen = R.dimen.text_size_medium
                    ViewCompat.setTranslationZ(this, dimen(R.dimen.elevation_small).toFloat())
                }.lparams(width = wrapContent, height = wrapContent)

                // This 1dp view has no content, and its place in the layout comes entirely from
                // the constraint set.
                val bgGreenLimiter = view {
                    id = R.id.ptpay_bggreen_limiter
                }.lparams(width = matchConstraint, height = dip(1))

                // The receipt is a separate Anko component built from the success data and
                // salinData. Its root is cast to ConstraintLayout below, so that component must
                // return a ConstraintLayout or the cast fails at runtime.
                val receiptView = SuccessReceiptView(viewModel.trxSuccessData.data, viewModel.salinData)
                // Theme 0 means no extra theme wrapper, so the receipt inflates with the context
                // it is given.
                val receipt = ankoView({ ctx -> receiptView.createView(AnkoContext.create(ctx)) as ConstraintLayout }, theme = 0) {
                    id = R.id.ptpay_receipt
                    ViewCompat.setTranslationZ(this, dimen(R.dimen.elevation_small).toFloat())
                    // Both callback arguments are ignored. The clip always carries refNo, which is
                    // also used as its label, and the toast is shown after the clipboard is set.
                    receiptView.onCopyClicked { _, _ ->
                        ui.ctx.clipboardManager.primaryClip = ClipData.newPlainText(viewModel.trxSuccessData.refNo,
                                viewModel.trxSuccessData.refNo)
                        ui.ctx.toast(R.string.ptpay_copied)
                    }
                }.lparams(width = matchConstraint, height = wrapContent)

                // Like bgGreenLimiter, this is a contentless 1dp view that only the constraint set
                // gives a position.
                val bgWhiteLimiter = view {
                    id = R.id.ptpay_bgwhite_limiter
                }.lparams(width = matchConstraint, height = dip(1))

                val btnPrint = imageButton {
                    id = R.id.ptpay_btn_print
                    imageResource = R.drawable.ptpay_ic_share_print
                    val buttonSpacing = dimen(R.dimen.ptpay_share_btn_space)
                    setPadding(buttonSpacing, buttonSpacing, buttonSpacing, buttonSpacing)
                    // circleBg also sets elevation on the button it is given, so each share button
                    // gets its shadow from this call.
                    backgroundDrawable = circleBg(this, context)
                    onClick {
                        viewModel.onPrintClicked()
                    }
                }.lparams(width = dimen(R.dimen.ptpay_share_btn_size), height = dimen(R.dimen.ptpay_share_btn_size))

                val btnSave = imageView {
                    id = R.id.ptpay_btn_save
                    imageResource = R.drawable.ptpay_ic_share_save_gallery
                    val buttonSpacing = dimen(R.dimen.ptpay_share_btn_space)
                    setPadding(buttonSpacing, buttonSpacing, buttonSpacing, buttonSpacing)
                    backgroundDrawable = circleBg(this, context)
                    onClick {
                        // The activity stores the image and reports saved or failed.
                        viewModel.onSaveClicked()
                    }
                }.lparams(width = dimen(R.dimen.ptpay_share_btn_size), height = dimen(R.dimen.ptpay_share_btn_size))

                val btnWhatsApp = imageView {
                    id = R.id.ptpay_btn_whatsapp
                    imageResource = R.drawable.ptpay_ic_share_whatsapp
                    val buttonSpacing = dimen(R.dimen.ptpay_share_btn_space)
                    setPadding(buttonSpacing, buttonSpacing, buttonSpacing, buttonSpacing)
                    backgroundDrawable = circleBg(this, context)
                    onClick {
                        viewModel.onWhatsAppClicked()
                    }
                }.lparams(width = dimen(R.dimen.ptpay_share_btn_size), height = dimen(R.dimen.ptpay_share_btn_size))

                val btnAll = imageView {
                    id = R.id.ptpay_btn_all
                    imageResource = R.drawable.ptpay_ic_share_more
                    val buttonSpacing = dimen(R.dimen.ptpay_share_btn_space)
                    setPadding(buttonSpacing, buttonSpacing, buttonSpacing, buttonSpacing)
                    backgroundDrawable = circleBg(this, context)
                    onClick {
                        viewModel.onShareClicked()
                    }
                }.lparams(width = dimen(R.dimen.ptpay_share_btn_size), height = dimen(R.dimen.ptpay_share_btn_size))

                // The button starts GONE and only shows once myBookingVisibility delivers a
                // visible value.
                val myBookingButton = button {
                    id = R.id.ptpay_btn_my_booking
                    textSizeDimen = R.dimen.text_size_medium
                    textColorResource = R.color.pt_blue
                    setAllCaps(false)
                    textResource = R.string.ptpay_my_booking
                    visibility = View.GONE
                    backgroundDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.ptpay_bg_button_border)
                    // On API 21 and above Material buttons animate their elevation when pressed.
                    // Clearing the animator keeps this flat bordered button from gaining a shadow,
                    // and the version check is needed because the property does not exist on older
                    // platforms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        stateListAnimator = null
                    }
                    onClick {
                        viewModel.onMyBookingClicked()
                    }
                }.lparams(width = matchConstraint, height = dimen(R.dimen.pt_button_height))

                // The observer runs on every emission for as long as the owner's lifecycle is
                // active, so the button can appear or disappear after the screen is built.
                viewModel.myBookingVisibility.observe(ui.owner as LifecycleOwner, Observer { visible ->
                    myBookingButton.visibility = toVisibilityGone(visible)
                })

                val doneButton = button {
                    id = R.id.pt_confirm_pin_button
                    textSizeDimen = R.dimen.text_size_medium
                    textColorResource = R.color.pt_blue
                    setAllCaps(false)
                    textResource = R.string.ptpay_done
                    // The Done button gets a rounded white fill instead of the bordered drawable
                    // used by My Booking; the corner radius comes from the corner_radius
                    // dimension.
                    backgroundDrawable = GradientDrawable().apply {
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        setColor(ContextCompat.getColor(this@button.context, R.color.white))
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        stateListAnimator = null
                    }
                    onClick {
                        viewModel.onDoneClicked()
                    }
                }.lparams(width = matchConstraint, height = dimen(R.dimen.pt_button_height))

                // The four captions sit under the share buttons and are switched on and off with
                // them by the observers below.
                val txtPrint = textView {
                    id = R.id.ptpay_txt_print
                    textResource = R.string.ptpay_print
                    textSizeDimen = R.dimen.text_size_small
                    textColorResource = R.color.dust
                    gravity = Gravity.CENTER
                }.lparams(width = wrapContent, height = wrapContent)

                val txtSave = textView {
                    id = R.id.ptpay_txt_save
                    textResource = R.string.ptpay_save
                    textSizeDimen = R.dimen.text_size_small
                    textColorResource = R.color.dust
                    gravity = Gravity.CENTER
                }.lparams(width = wrapContent, height = wrapContent)

                val txtWhatsApp = textView {
                    id = R.id.ptpay_txt_whatsapp
                    textResource = R.string.ptpay_whatsapp
                    textSizeDimen = R.dimen.text_size_small
                    textColorResource = R.color.dust
                    gravity = Gravity.CENTER
                }.lparams(width = wrapContent, height = wrapContent)

                val txtAll = textView {
                    id = R.id.ptpay_txt_all
                    textResource = R.string.ptpay_all
                    textSizeDimen = R.dimen.text_size_small
                    textColorResource = R.color.dust
                    gravity = Gravity.CENTER
                }.lparams(width = wrapContent, height = wrapContent)

                // One value drives all eight share views together. A null value is treated as
                // true, so the row stays visible until the view model explicitly emits false.
                viewModel.showShareReceiptVisibility.observe(ui.owner as LifecycleOwner, Observer { visible ->
                    val shareReceiptVisibility = toVisibilityGone(visible ?: true)
                    btnPrint.visibility = shareReceiptVisibility
                    btnSave.visibility = shareReceiptVisibility
                    btnWhatsApp.visibility = shareReceiptVisibility
                    btnAll.visibility = shareReceiptVisibility
                    txtPrint.visibility = shareReceiptVisibility
                    txtSave.visibility = shareReceiptVisibility
                    txtWhatsApp.visibility = shareReceiptVisibility
                    txtAll.visibility = shareReceiptVisibility
                })

                // The logo helper receives the B2B flag and an 18dp bottom margin. It is not one
                // of the views handed to the constraint set.
                bottomB2BLogo(isB2B, bottomMargin = dip(18))

                // The space is the last view passed to the constraint set.
                val spaceView = space {
                    id = R.id.ptpay_space
                }.apply {
                    // Its layout params are replaced directly, not set through lparams, giving it
                    // matchConstraint in both dimensions so its size is set entirely by its
                    // constraints.
                    layoutParams = ConstraintLayout.LayoutParams(matchConstraint, matchConstraint)
                }

                // This is a second observer on the same LiveData. It disables the row only for
                // false. A null value gives enabled, which matches the VISIBLE default in the
                // first observer.
                viewModel.showShareReceiptVisibility.observe(ui.owner as LifecycleOwner, Observer { visible ->
                    val shareReceiptEnabled = visible != false
                    btnPrint.isEnabled = shareReceiptEnabled
                    btnSave.isEnabled = shareReceiptEnabled
                    btnWhatsApp.isEnabled = shareReceiptEnabled
                    btnAll.isEnabled = shareReceiptEnabled
                    txtPrint.isEnabled = shareReceiptEnabled
                    txtSave.isEnabled = shareReceiptEnabled
                    txtWhatsApp.isEnabled = shareReceiptEnabled
                    txtAll.isEnabled = shareReceiptEnabled
                })

                // This runs after every child is created because the ConstraintSet is keyed by
                // view id: one vertical stack from the tick down to the buttons.
                applyConstraintSet(TransactionSuccessConstraints(
                        this, bgGreen, bgGreenLimiter, bgWhite, bgWhiteLimiter, logoSuccess, trxAmount, trxSuccess, receipt,
                        btnPrint, btnSave, txtPrint, btnWhatsApp, txtSave, btnAll, txtWhatsApp, txtAll, myBookingButton, doneButton, spaceView
                ))
            }.lparams(width = matchParent, height = wrapContent)
        }
    }

    /**
     * Returns a white oval drawable for a share button and, as a side effect, sets the given
     * view's elevation to elevation_small. A caller that only wanted the drawable would change the
     * view's shadow as well. Each of the four share buttons calls it once while being built.
     */
    private fun circleBg(view: View, context: Context): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, R.color.white))
        ViewCompat.setElevation(view, context.dimen(R.dimen.elevation_small).toFloat())
    }
}
