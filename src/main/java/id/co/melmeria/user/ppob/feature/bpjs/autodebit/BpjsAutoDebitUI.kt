/*
 * Builds the BPJS auto-debit screen for BpjsAutoDebitActivity in code with Anko, and ties every
 * part that changes to LiveData in BpjsAutoDebitViewModel. createView puts a fixed toolbar over a
 * scrolling ConstraintLayout. That layout holds the balance header, the participant-number and
 * payment-date inputs, a blue notes panel, the inquiry button with its loading bar, and a
 * read-only block for an existing subscription. Every widget is created first, then one
 * applyConstraintSet call at the end positions them all, so that call must stay after every view
 * it names. Observers tied to the activity's lifecycle choose which of two groups is visible, fill
 * in values, and enable or hide the button. Taps go back to view model methods such as doInquiry,
 * unSubscribe and openDatePickerDialog.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.InstantAutoCompleteTextView
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.instantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Builds one screen from the given view model. isB2B is only forwarded to bottomB2BLogo, and
 * nothing else in this class reads it.
 */
class BpjsAutoDebitUI(
    internal val viewModel: BpjsAutoDebitViewModel,
    private val isB2B: Boolean = false
) : BasePpobUI<BpjsAutoDebitActivity>() {

    /**
     * Assigned inside createView as soon as the label exists. Reading this or the next two fields
     * before createView has run throws UninitializedPropertyAccessException. createView later uses
     * all three as group members and as constraint targets.
     */
    lateinit var textNumberId: TextView
    /**
     * Assigned by the apply block right after the participant-number input is laid out. Its id
     * joins the not-subscribed group, and the error text is chained below it.
     */
    lateinit var inputNumberId: InstantAutoCompleteTextView
    /**
     * The read-only payment-date field. Its text changes only through the selectedPaymentDate
     * observer, because the user cannot focus or type in it.
     */
    lateinit var inputPaymentDate: EditText

    /**
     * Returns the outer RelativeLayout. Every observer is registered here with owner cast to
     * LifecycleOwner, so a host that is not a LifecycleOwner fails with ClassCastException at the
     * first cast. Calling createView a second time would register every observer again alongside
     * the first set.
     */
    override fun createView(ui: AnkoContext<BpjsAutoDebitActivity>): View = with(ui) {
        relativeLayout {
            lparams(matchParent, matchParent)
            // The pebble color shows wherever the white section and the blue panel leave the
            // scrolling content uncovered.
            backgroundColorResource = R.color.pebble
            relativeLayout {
                backgroundColorResource = R.color.white
                // root_layout is the anchor that the scroll view is placed below at the end of
                // createView, so this id must stay set.
                id = R.id.root_layout
                toolbar {
                    // The toolbar height is fixed at 56 dp and its wrapContent parent follows it,
                    // so the scroll view always starts that far down.
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchParent, height = wrapContent) {

            }
            nestedScrollView {
                id = R.id.nested_scroll_view
                // Stretches the ConstraintLayout to at least the viewport height. This lets
                // bottomSpace take up the leftover height below the inquiry button when the
                // content is shorter than the screen.
                isFillViewport = true
                constraintLayout {
                    // Height is 0dp and is set by constraints that run from the parent top down to
                    // viewBarrier. It therefore paints white behind the balance header and behind
                    // whichever input or subscription block is showing.
                    val whiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(
                        width = matchParent,
                        height = matchConstraint
                    )
                    // putStatus is passed unchanged to the BalanceView constructor.
                    val balanceSof = viewModel.putStatus
                    val balanceView = BalanceView(balanceSof)
                    // The balance header is a separate Anko component added to this layout
                    val balanceLayout = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view
                        // Fills the header before any observer fires. With no cached pair, it
                        // shows zero for whatever getSOF reports: EMONEY calls setEmoney(0), PUT
                        // calls setPut("0"), and any other source leaves the header as it is.
                        val userSof = viewModel.userBalanceSof.value
                        if (userSof == null) {
                            when (viewModel.getSOF()) {
                                SOF.EMONEY -> {
                                    balanceView.setEmoney(0)
                                }
                                SOF.PUT -> {
                                    balanceView.setPut("0")
                                }
                                else -> Unit
                            }
                        } else {
                            // A cached value is a pair of (source, amount). The second element
                            // goes as it is to the setter that matches the first.
                            when (userSof.first) {
                                SOF.EMONEY -> {
                                    balanceView.setEmoney(userSof.second)
                                }
                                SOF.PUT -> {
                                    balanceView.setPut(userSof.second)
                                }
                                else -> Unit
                            }
                        }
                        // Later balance changes arrive here. LiveData also delivers the current
                        // value when the activity starts, so this repeats the initial fill above
                        // once.
                        viewModel.userBalanceSof.observe(
                            owner as LifecycleOwner,
                            Observer {
                                when (it.first) {
                                    SOF.EMONEY -> balanceView.setEmoney(it.second)
                                    SOF.PUT -> balanceView.setPut(it.second)
                                    else -> Unit
                                }
                            }
                        )

                        // Tapping the header asks the view model to open source-of-funds
                        // selection.
                        balanceView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
                    }.lparams(
                        width = matchConstraint,
                        height = wrapContent
                    )
                    textView {
                        id = R.id.tv_label_no_peserta
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.bpjs_nomor_peserta
                    }.lparams(
                        width = matchConstraint,
                        height = wrapContent
                    ) {
                        topMargin = dimen(R.dimen.space_medium)
                    }.apply {
                        // Stored in textNumberId so that the group and the constraint set further
                        // down can refer to this label after the block ends.
                        textNumberId = this
                    }
                    instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_peserta
                        textSizeDimen = R.dimen.text_size_medium
                        // The number input type asks for a numeric keyboard. The filters then drop
                        // characters outside the dialer set and cut anything past 16 characters;
                        // for example, pasting 18 digits keeps the first 16.
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        filters = arrayOf(
                            DialerKeyListener.getInstance(),
                            InputFilter.LengthFilter(16)
                        )
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        // Suggestions from the adapter start appearing after one typed character.
                        threshold = 1
                        isFocusable = true
                        isClickable = true
                        // importantForAutofill only exists from API 26 (O), which is why the
                        // version check guards it. Below that level, autofill is left as it was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

                        // Every edit goes to the view model, which re-checks the number.
                        textChangedListener(init = BpjsAutoDebitSearchTextWatcher(this, ui, this@BpjsAutoDebitUI, ui))

                        // On finger lift, if the field is not focused yet, performClick is called
                        // so click listeners and accessibility register the tap. Focus is then
                        // requested and the soft keyboard shown. Returning false lets the field's
                        // own touch handling still run, so cursor placement and text selection
                        // keep working.
                        setOnTouchListener { v, event ->
                            when (event?.action) {
                                MotionEvent.ACTION_UP -> {
                                    if (v.id == id && !hasFocus()) {
                                        v.performClick()
                                    }
                                    requestFocus()
                                    context.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                                }
                            }
                            return@setOnTouchListener false
                        }

                        // Gaining focus opens the favorites list at once, without waiting for the
                        // one-character threshold, but only when getFavoriteList returns at least
                        // one entry. Losing focus does nothing here.
                        onFocusChange { v, hasFocus ->
                            if (hasFocus && viewModel.getFavoriteList().isNotEmpty()) {
                                showDropDown()
                            }
                        }
                        // The favorites list is read from the view model once, when the view is
                        // built, and handed to FavoriteAdapter.
                        setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))
                    }.lparams(
                        width = matchConstraint,
                        height = wrapContent
                    ) {
                        topMargin = dimen(R.dimen.space_medium)
                    }.apply {
                        // Keeps the input reachable through inputNumberId. createView itself uses
                        // it for the not-subscribed group and for the constraints of the error
                        // text below.
                        inputNumberId = this
                    }
                    // Shows the view model's phone-number error in red-toned text. A null message
                    // sets empty text, which hides the message while the view keeps its place in
                    // the vertical chain.
                    val errorText = textView {
                        id = R.id.tv_error_customer_id
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple
                        viewModel.errorPhoneNumber.observe(
                            owner as LifecycleOwner,
                            Observer { text = it?.withContext(context) }
                        )
                    }.lparams(
                        width = matchConstraint,
                        height = wrapContent
                    )

                    // An invisible spacer 1 px high. The white background ends at it, and its top
                    // follows unsubscribeText, so the white area always reaches just past
                    // whichever block is visible, plus space_big.
                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams(width = matchParent, height = 1) {
                        topMargin = dimen(R.dimen.space_big)
                    }

                    val paymentDateLabel = textView {
                        id = R.id.tv_payment_date
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.title_tanggal_bayar
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }
                    // The date field is disabled and cannot take focus, so the keyboard never
                    // opens on it. The date can change only through the picker opened by the
                    // calendar icon.
                    editText {
                        id = R.id.et_payment_date
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = false
                        textColorResource = R.color.charcoal
                        isFocusable = false
                        isClickable = true
                        isEnabled = false
                        // PaymentDateLabelObserver receives this field. It is the only code in
                        // this file that can update the field's text.
                        viewModel.selectedPaymentDate.observe(owner as LifecycleOwner, PaymentDateLabelObserver(this))
                    }.lparams(width = matchConstraint, height = wrapContent).apply {
                        inputPaymentDate = this
                    }
                    // The calendar icon sits over the disabled date field, and because the icon
                    // itself is enabled, taps on it still reach onClick. Each tap asks the view
                    // model to open its date picker.
                    val dropdownIcon = imageView {
                        id = R.id.iv_dropdown
                        setImageResource(R.drawable.vector_calendar_grey)
                        onClick {
                            viewModel.openDatePickerDialog()
                        }
                    }.lparams(width = wrapContent, height = wrapContent) {
                        margin = dimen(R.dimen.space_small)
                    }
                    // Its 0dp height is set by constraints from the inquiry button down to the
                    // parent bottom, so it absorbs whatever height the fill-viewport scroll view
                    // leaves over.
                    val bottomSpace = space {
                        id = R.id.space
                    }.lparams(width = matchConstraint, height = matchConstraint)
                    // Adds the B2B logo view by passing isB2B to bottomB2BLogo. The constraint set
                    // below gives it no constraints.
                    bottomB2BLogo(isB2B)
                    // A rounded blue panel whose height comes from constraints, from viewBarrier
                    // down to the bottom of moreDetailButton. The panel therefore grows or shrinks
                    // with the length of the notes text.
                    val blueBackground = view {
                        id = R.id.view_blue_background
                        backgroundDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.background_blue_rounded)
                    }.lparams(
                        width = matchConstraint,
                        height = matchConstraint
                    ) {
                        topMargin = dimen(R.dimen.space_x4_5)
                    }
                    // The bold title uses wrapContent width and only top and start constraints, so
                    // it sits at the panel's top-left corner, offset by the space_medium margins.
                    val titleNotes = textView {
                        id = R.id.tv_title_notes
                        text = this.resources.getString(R.string.title_notes_bpjs_berlangganan)
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.charcoal
                        typeface = Typeface.DEFAULT_BOLD
                    }.lparams(
                        width = wrapContent,
                        height = wrapContent
                    ) {
                        topMargin = dimen(R.dimen.space_medium)
                        leftMargin = dimen(R.dimen.space_medium)
                    }
                    // Width follows the panel's start and end edges minus the side margins, so
                    // long text wraps inside the blue area.
                    val descNotes = textView {
                        id = R.id.tv_desc_notes
                        text = this.resources.getString(R.string.desc_bpjs_langganan)
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                    }.lparams(
                        width = matchConstraint,
                        height = wrapContent
                    ) {
                        topMargin = dimen(R.dimen.space_medium)
                        leftMargin = dimen(R.dimen.space_medium)
                        rightMargin = dimen(R.dimen.space_medium)
                    }

                    // A flat, transparent, text-only button. Tapping it asks the view model to
                    // open the detail web view.
                    val moreDetailButton = button {
                        id = R.id.btn_more_detail
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.sea
                        isAllCaps = false
                        backgroundColorResource = android.R.color.transparent
                        textResource = R.string.label_more_detail
                        onClick {
                            viewModel.openDetailWebview()
                        }
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // A second spacer 1 px high, below the blue panel. It belongs to the
                    // not-subscribed group, so it is hidden together with the inquiry button while
                    // the user is subscribed.
                    val notesBarrier = view {
                        id = R.id.view_notes_barrier
                    }.lparams(width = matchParent, height = 1) {
                        topMargin = dimen(R.dimen.space_big)
                    }

                    // Defaults to enabled until btnRincianState emits a value. Its height comes
                    // from pt_button_height rather than from its content.
                    val inquiryButton = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.bpjs_btn_rincian
                        // StateListDrawable uses the first entry whose state set matches the
                        // view's state. The entry for not-enabled (-state_enabled) therefore comes
                        // first and the enabled entry second. Both have the same rounded rectangle
                        // and differ only in their color resource.
                        val state = StateListDrawable()
                        state.addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            }
                        )

                        state.addState(
                            intArrayOf(android.R.attr.state_enabled),
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            }
                        )
                        backgroundDrawable = state

                        // Only the view model decides whether the button can be pressed. While
                        // disabled, the button shows the first drawable and ignores taps.
                        viewModel.btnRincianState.observe(
                            owner as LifecycleOwner,
                            Observer { isEnabled = it }
                        )
                        // Starts the inquiry through the view model. Nothing here blocks repeated
                        // taps except the loading observer, which hides the button.
                        onClick {
                            viewModel.doInquiry()
                        }
                    }.lparams(
                        width = matchConstraint,
                        height = dimen(R.dimen.pt_button_height)
                    ) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }
                    // Constrained to the inquiry button's four edges, so it covers exactly the
                    // button's area with the same rounded blue fill. It starts GONE and appears
                    // only while the view model reports loading.
                    val loadingBar = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE
                    }.lparams(
                        width = matchConstraint,
                        height = matchConstraint
                    )
                    // While loading, the button becomes INVISIBLE rather than GONE, so it keeps
                    // its size and position. The loading bar is constrained to the button's edges
                    // and would shrink to nothing if the button were GONE. For example, true gives
                    // a hidden button and a visible bar, and false gives a visible button and a
                    // gone bar.
                    viewModel.isLoading().observe(
                        owner as LifecycleOwner,
                        Observer {
                            inquiryButton.visibility = if (it) View.INVISIBLE else View.VISIBLE
                            loadingBar.visibility = if (it) View.VISIBLE else View.GONE
                        }
                    )


                    // Subscribed data
                    val subscribedNumberLabel = textView {
                        // This label and the fields below make up the read-only view of an
                        // existing subscription. They are shown only through subscribedGroup.
                        id = R.id.tv_nomor_peserta_subscribed
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.label_nomor_peserta
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }
                    // The number, name and date fields are all disabled and cannot take focus.
                    // Their text is supplied only by DebetInfoObserver.
                    val subscribedNumberText = editText {
                        id = R.id.et_nomor_peserta_subscribed
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = false
                        textColorResource = R.color.charcoal
                        isFocusable = false
                        isClickable = true
                        isEnabled = false
                    }.lparams(width = matchConstraint, height = wrapContent)
                    val subscribedNameLabel = textView {
                        id = R.id.tv_nama_peserta_subscribed
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.label_nama_peserta
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }
                    val subscribedNameText = editText {
                        id = R.id.et_nama_peserta_subscribed
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = false
                        textColorResource = R.color.charcoal
                        isFocusable = false
                        isClickable = true
                        isEnabled = false
                    }.lparams(width = matchConstraint, height = wrapContent)
                    val subscribedDateLabel = textView {
                        id = R.id.tv_tanggal_bayar_subscribed
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.title_tanggal_bayar
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }
                    val subscribedDateText = editText {
                        id = R.id.et_tanggal_bayar_subscribed
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = false
                        textColorResource = R.color.charcoal
                        isFocusable = false
                        isClickable = true
                        isEnabled = false
                    }.lparams(width = matchConstraint, height = wrapContent)
                    // A tap calls viewModel.unSubscribe directly. This file adds no confirmation
                    // step of its own.
                    val unsubscribeText = textView {
                        id = R.id.tv_unsubscribe
                        textResource = R.string.ptppob_action_unsubscribe
                        textColorResource = R.color.sun_rise
                        gravity = Gravity.CENTER
                        onClick {
                            viewModel.unSubscribe()
                        }
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }
                    // End Subscribed data

                    val subscribedGroup = group {
                        // A Group sets the visibility of all the views it lists at once. Both
                        // groups start GONE, so until isSubscribed first emits, neither the input
                        // block nor the subscription block is visible.
                        id = R.id.group_subscribed
                        referencedIds = intArrayOf(
                            subscribedNumberText.id,
                            subscribedNameText.id,
                            subscribedDateText.id,
                            subscribedNumberLabel.id,
                            subscribedNameLabel.id,
                            subscribedDateLabel.id,
                            unsubscribeText.id
                        )
                        visibility = View.GONE
                    }
                    val notSubscribedGroup = group {
                        id = R.id.group_not_subscribed
                        // referencedIds must be ids of views already added to this layout. That is
                        // why both groups are declared after all their members, and after the
                        // lateinit fields have been assigned.
                        referencedIds = intArrayOf(
                            textNumberId.id,
                            inputNumberId.id,
                            errorText.id,
                            paymentDateLabel.id,
                            inputPaymentDate.id,
                            dropdownIcon.id,
                            notesBarrier.id,
                            inquiryButton.id
                        )
                        visibility = View.GONE

                    }

                    // Once a value arrives, exactly one group is visible. true shows the
                    // subscription block, and false shows the inputs, the notes spacer and the
                    // inquiry button.
                    viewModel.isSubscribed.observe(
                        owner as LifecycleOwner,
                        Observer {
                            subscribedGroup.visibility = if (it) View.VISIBLE else View.GONE
                            notSubscribedGroup.visibility = if (it) View.GONE else View.VISIBLE
                        }
                    )
                    // DebetInfoObserver gets the three subscription fields, in the order number,
                    // name, date.
                    viewModel.subscriptionData.observe(
                        owner as LifecycleOwner,
                        DebetInfoObserver(subscribedNumberText, subscribedNameText, subscribedDateText)
                    )

                    // Built after every view exists because each block looks views up by id. One
                    // vertical chain runs: balance, input block, subscription block, viewBarrier,
                    // blue panel, notesBarrier, inquiry button, bottomSpace. ConstraintLayout
                    // treats GONE views as zero-size points at their anchors with zero margins, so
                    // the chain closes up around whichever block is shown.
                    applyConstraintSet {
                        whiteBackground {
                            connect(
                                TOP to TOP of PARENT_ID,
                                BOTTOM to BOTTOM of viewBarrier
                            )
                        }
                        // Width is 0dp, so the start and end links to the parent make the balance
                        // header span the full width.
                        balanceLayout {
                            connect(
                                TOP to TOP of whiteBackground,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        // Each 0dp-wide row below needs both start and end links to get a width.
                        // Dropping either one would collapse that row's width to zero.
                        textNumberId {
                            connect(
                                TOP to BOTTOM of balanceLayout,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        inputNumberId {
                            connect(
                                TOP to BOTTOM of textNumberId,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        errorText {
                            connect(
                                TOP to BOTTOM of inputNumberId,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        paymentDateLabel {
                            connect(
                                TOP to BOTTOM of errorText,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        inputPaymentDate {
                            connect(
                                TOP to BOTTOM of paymentDateLabel,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        // Pinned to the date field's end edge and centered on it vertically, so
                        // the icon overlays the right side of the field inside the space_small
                        // margin.
                        dropdownIcon {
                            connect(
                                TOP to TOP of inputPaymentDate,
                                BOTTOM to BOTTOM of inputPaymentDate,
                                END to END of inputPaymentDate
                            )
                        }
                        // The subscription block starts right under the date field. When the input
                        // block is hidden, that field collapses up to the bottom of balanceLayout,
                        // so this block lands directly under the balance header.
                        subscribedNumberLabel {
                            connect(
                                TOP to BOTTOM of inputPaymentDate,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        subscribedNumberText {
                            connect(
                                TOP to BOTTOM of subscribedNumberLabel,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        subscribedNameLabel {
                            connect(
                                TOP to BOTTOM of subscribedNumberText,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        subscribedNameText {
                            connect(
                                TOP to BOTTOM of subscribedNameLabel,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        subscribedDateLabel {
                            connect(
                                TOP to BOTTOM of subscribedNameText,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        subscribedDateText {
                            connect(
                                TOP to BOTTOM of subscribedDateLabel,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        unsubscribeText {
                            connect(
                                TOP to BOTTOM of subscribedDateText,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        // viewBarrier is matchParent wide, so a single top link is enough. When
                        // the subscription block is gone, unsubscribeText collapses onto the date
                        // field's bottom and the spacer follows it there.
                        viewBarrier {
                            connect(
                                TOP to BOTTOM of unsubscribeText
                            )
                        }
                        // The blue panel's bottom tracks moreDetailButton, which itself sits under
                        // descNotes. This circle of references is fine because the panel's height
                        // depends only on its children's positions.
                        blueBackground {
                            connect(
                                TOP to BOTTOM of viewBarrier,
                                BOTTOM to BOTTOM of moreDetailButton,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        titleNotes {
                            connect(
                                TOP to TOP of blueBackground,
                                START to START of blueBackground
                            )
                        }
                        descNotes {
                            connect(
                                TOP to BOTTOM of titleNotes,
                                START to START of blueBackground,
                                END to END of blueBackground
                            )
                        }
                        // The button takes the width of descNotes, so it lines up with the notes
                        // text inside the panel's margins.
                        moreDetailButton {
                            connect(
                                TOP to BOTTOM of descNotes,
                                START to START of descNotes,
                                END to END of descNotes
                            )
                        }
                        // notesBarrier is also matchParent wide and needs only a top link. When it
                        // is hidden, it collapses onto the bottom of the blue panel.
                        notesBarrier {
                            connect(
                                TOP to BOTTOM of blueBackground
                            )
                        }
                        // When the not-subscribed group is hidden, the button collapses to a point
                        // under the panel, so bottomSpace still has an anchor.
                        inquiryButton {
                            connect(
                                TOP to BOTTOM of notesBarrier,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                        loadingBar {
                            connect(
                                TOP to TOP of inquiryButton,
                                BOTTOM to BOTTOM of inquiryButton,
                                START to START of inquiryButton,
                                END to END of inquiryButton
                            )
                        }
                        // Connected from the inquiry button down to the parent bottom. It closes
                        // the chain so that the fill-viewport height is used up below the button
                        // rather than spread out elsewhere.
                        bottomSpace {
                            connect(
                                TOP to BOTTOM of inquiryButton,
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                    }
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // Places the scroll view under the toolbar container. Without this rule,
                // RelativeLayout would put both at the top, one over the other.
                below(R.id.root_layout)
            }
        }
    }


}
