package id.co.melmeria.user.ppob.feature.telkom

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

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
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.themedProgressBar
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Builds the Telkom bill screen in code. Every LiveData observer below casts owner to
 * LifecycleOwner, so the AnkoContext owner must be one or the cast throws. isB2B is used only by
 * bottomB2BLogo.
 */
class TelkomUI (val viewModel: TelkomViewModel, private val isB2B: Boolean = false) : BasePpobUI<TelkomActivity>() {

    override fun createView(ui: AnkoContext<TelkomActivity>): View = with(ui) {
        relativeLayout {
            lparams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            val rootLayout = relativeLayout {
                id = R.id.root_layout
                backgroundColorResource = R.color.white

                toolbar {
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchParent, height = wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // Stretches the constraint layout to at least the screen height, so the inquiry
                // button anchored to the bottom of the background sits at the screen bottom when
                // the content is short.
                isFillViewport = true

                constraintLayout {

                    //Background
                    val viewWhiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(matchParent, matchConstraint)

                    //Balance View
                    val balanceView = BalanceView(viewModel.putStatus)
                    // The BalanceView root is built in its own AnkoContext and cast to
                    // ConstraintLayout; any other root type throws ClassCastException here.
                    val ptBalanceView = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, theme = 0) {
                        id = R.id.pt_balance_view
                        // Reads the current value before observing, so a balance is shown as soon
                        // as the view is built.
                        val balanceSofPair = viewModel.userBalanceSof.value
                        if (balanceSofPair == null) {
                            when (viewModel.sof) {
                                SOF.EMONEY -> balanceView.setEmoney(0)
                                SOF.PUT -> balanceView.setPut("0")
                                else -> {}
                            }
                        } else {
                            when (balanceSofPair.first) {
                                SOF.EMONEY -> balanceView.setEmoney(balanceSofPair.second)
                                SOF.PUT -> balanceView.setPut(balanceSofPair.second)
                                else -> {}
                            }
                        }

                        // Any SOF other than EMONEY and PUT falls back to setEmoney here, while
                        // the initial read above ignores such values.
                        viewModel.userBalanceSof.observe(owner as LifecycleOwner, Observer { balanceSofPair ->
                            when (balanceSofPair.first) {
                                SOF.EMONEY ->
                                    balanceView.setEmoney(balanceSofPair.second)
                                SOF.PUT ->
                                    balanceView.setPut(balanceSofPair.second)
                                else ->
                                    balanceView.setEmoney(balanceSofPair.second)
                            }
                        })

                        // Tapping the balance opens the source-of-funds selection.
                        balanceView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
                    }.lparams(matchConstraint, wrapContent)

                    //Label No Ponsel
                    val textViewLabelNoPonsel = textView {
                        id = R.id.tv_label_no_ponsel
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.pln_text_nomor_pelanggan
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium_big)
                    }

                    //Text Input No Ponsel
                    val inputLayoutNoPelangganGas = textInputLayout {
                        id = R.id.input_layout_no_pelanggan_gas
                        isErrorEnabled = true
                        // The floating hint is off; the hint is shown inside the field through
                        // hintResource.
                        isHintEnabled = false

                        // A null error clears the message and turns error mode off, which
                        // removes the error space; any other error is shown.
                        viewModel.errorCustomerNumber.observe(owner as LifecycleOwner, Observer {
                            if (it == null) {
                                error = null
                                isErrorEnabled = false
                                return@Observer
                            }

                            error = it.withContext(ctx)
                            isErrorEnabled = true
                        })

                        instantAutoCompleteTextView {
                            id = R.id.auto_complete_no_pelanggan_gas
                            textSizeDimen = R.dimen.text_size_medium
                            inputType = InputType.TYPE_CLASS_PHONE
                            // Input must pass all three filters in order: DialerKeyListener, a cap
                            // of 13 characters, then DigitsKeyListener limited to the characters
                            // in phone_digits.
                            filters = arrayOf(
                                DialerKeyListener.getInstance(),
                                InputFilter.LengthFilter(13),
                                DigitsKeyListener.getInstance(resources.getString(R.string.phone_digits)))
                            isFocusableInTouchMode = true
                            textColorResource = R.color.charcoal
                            hintResource = R.string.pln_hint_meter_number
                            // Suggestions start after a single typed character.
                            threshold = 1
                            isFocusable = true
                            isClickable = true
                            // importantForAutofill exists only from API 26, hence the version
                            // guard.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            }

                            // Every edit goes to the view model, which checks the number.
                            textChangedListener(init = TelkomUIAfterTextChanged(this, ui, this@TelkomUI, ui))

                            // While input is disabled a tap acts as a click instead of editing
                            setOnTouchListener { v, event ->
                                if (inputType == InputType.TYPE_NULL) {
                                    // While the field is TYPE_NULL the touch is consumed, so no
                                    // cursor or keyboard appears; performClick on ACTION_UP keeps
                                    // the click path and accessibility working.
                                    if (event?.action == MotionEvent.ACTION_UP)
                                        v?.performClick()
                                    return@setOnTouchListener true
                                }
                                return@setOnTouchListener false
                            }

                            // Gaining focus opens the favourites dropdown.
                            onFocusChange { v, hasFocus ->
                                telkomUIFocusChanged(this@instantAutoCompleteTextView, ui, this@TelkomUI, ui, v, hasFocus)
                            }

                            setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))

                            // enabled!! throws if null is posted. Enabling sets TYPE_CLASS_NUMBER
                            // in place of the TYPE_CLASS_PHONE set above; disabling sets
                            // TYPE_NULL, which the touch and focus listeners check.
                            viewModel.customerNumberEnabled.observe(owner as LifecycleOwner, Observer { enabled ->
                                inputType = if (enabled!!) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_NULL
                                isFocusableInTouchMode = enabled
                                isFocusable = enabled
                                isCursorVisible = enabled
                                isEnabled = enabled
                            })
                        }
                    }.lparams(matchConstraint, wrapContent)

                    val cvSelectedDenomData = cardView {
                        id = R.id.cv_selected_denom_data

                        textView {
                            id = R.id.tv_denom_name
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            typeface = Typeface.DEFAULT_BOLD
                            textSizeDimen = R.dimen.text_size_normal
                            textColorResource = R.color.charcoal
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_orange, 0)
                            padding = dimen(R.dimen.space_medium)
                            textResource = R.string.pdam_text_holder_denom

                            // A null or empty name shows the placeholder text instead.
                            viewModel.selectedDenomName.observe(owner as LifecycleOwner, Observer { deName ->
                                text = if (deName.isNullOrEmpty()) context.getString(R.string.pdam_text_holder_denom) else deName
                            })
                        }.lparams(width = matchParent, height = matchParent)
                        // Tapping the card opens the denomination list.
                        onClick {
                            viewModel.openDenomListScreen()
                        }

                        lparams(width = wrapContent, height = wrapContent) {
                            margin = dimen(R.dimen.space_small)
                        }
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()

                    }.lparams(matchConstraint, dimen(R.dimen.pt_button_height)) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // A one-pixel line placed below the denomination card.
                    val viewLimiter = view {
                        id = R.id.limiter
                    }.lparams(matchParent, 1) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    //image empty state
                    val ivEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_telkom

                    }.lparams(wrapContent, wrapContent)

                    //text empty state
                    val tvEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.telkom_text_empty_state
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    val space = space {
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    bottomB2BLogo(isB2B)

                    //Button Check Detail
                    val btnInquiry = button {
                        id = R.id.btn_inquiry
                        // Alpha is set once and never changed here, so the button stays half
                        // transparent in both states; the enabled and disabled look comes from the
                        // StateListDrawable colours.
                        alpha = 0.5f
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pln_btn_text_lihat_rincian

                        backgroundDrawable = StateListDrawable().apply {
                            // StateListDrawable uses the first state that matches, so the disabled
                            // entry must stay ahead of the enabled one.
                            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            })
                            addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            })
                        }

                        val enabled = viewModel.btnDetailEnabled.value
                        // Until btnDetailEnabled has a value, the button starts disabled.
                        isEnabled = enabled ?: false

                        onClick {
                            telkomUIInquiry(ui, this@TelkomUI, ui, this@button)
                        }

                        viewModel.btnDetailEnabled.observe(owner as LifecycleOwner, Observer { enabled ->
                            isEnabled = enabled
                        })
                    }.lparams(matchConstraint, dimen(R.dimen.pt_button_height)) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    //Progress Loading
                    val pbLoading = themedProgressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE

                        viewModel.isLoading.observe(owner as LifecycleOwner, Observer { loading ->
                            visibility = if (loading) View.VISIBLE else View.GONE
                            // While loading, the button is disabled so it cannot be tapped under
                            // the overlay. When loading ends it is enabled without checking
                            // btnDetailEnabled.
                            btnInquiry.isEnabled = if (loading) false else true
                        })
                    }.lparams(matchConstraint, matchConstraint)

                    //Apply ConstraintSet
                    applyConstraintSet {

                        viewWhiteBackground {
                            connect(
                                TOP to TOP of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                            )
                        }

                        // The balance view is inset by space_medium on the top and both sides of
                        // the background.
                        ptBalanceView {
                            connect(
                                TOP to TOP of R.id.view_white_background margin dimen(R.dimen.space_medium),
                                START to START of R.id.view_white_background margin dimen(R.dimen.space_medium),
                                END to END of R.id.view_white_background margin dimen(R.dimen.space_medium)
                            )
                        }

                        textViewLabelNoPonsel {
                            connect(
                                TOP to BOTTOM of R.id.pt_balance_view,
                                START to START of R.id.view_white_background
                            )
                        }

                        inputLayoutNoPelangganGas {
                            connect(
                                TOP to BOTTOM of R.id.tv_label_no_ponsel,
                                START to START of R.id.view_white_background margin dimen(R.dimen.space_medium),
                                END to END of R.id.view_white_background margin dimen(R.dimen.space_medium)
                            )
                        }

                        cvSelectedDenomData {
                            connect(
                                TOP to BOTTOM of R.id.input_layout_no_pelanggan_gas,
                                START to START of R.id.view_white_background margin dimen(R.dimen.space_medium),
                                END to END of R.id.view_white_background margin dimen(R.dimen.space_medium)
                            )
                        }

                        viewLimiter {
                            connect(
                                TOP to BOTTOM of R.id.cv_selected_denom_data,
                                START to START of R.id.view_white_background,
                                END to END of R.id.view_white_background
                            )
                        }

                        // The empty-state image is centred horizontally below the denomination
                        // card.
                        ivEmptyState {
                            connect(
                                START to START of R.id.view_white_background,
                                TOP to BOTTOM of R.id.cv_selected_denom_data,
                                END to END of R.id.view_white_background
                            )
                        }

                        tvEmptyState {
                            connect(
                                START to START of R.id.view_white_background margin dimen(R.dimen.space_above_mid_large),
                                TOP to BOTTOM of R.id.iv_empty_state,
                                END to END of R.id.view_white_background margin dimen(R.dimen.space_above_mid_large)
                            )
                        }

                        space {
                            connect(
                                TOP to BOTTOM of R.id.tv_empty_state
                            )
                        }

                        // The inquiry button hangs from the bottom of the background while the
                        // other views stack from the top. The space between them only has a top
                        // constraint.
                        btnInquiry {
                            connect(
                                BOTTOM to BOTTOM of R.id.view_white_background margin dimen(R.dimen.space_big),
                                START to START of R.id.view_white_background margin dimen(R.dimen.space_big),
                                END to END of R.id.view_white_background margin dimen(R.dimen.space_big)
                            )
                        }

                        pbLoading {
                            connect(
                                START to START of R.id.btn_inquiry,
                                END to END of R.id.btn_inquiry,
                                TOP to TOP of R.id.btn_inquiry,
                                BOTTOM to BOTTOM of R.id.btn_inquiry
                            )
                        }
                    }
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // The scroll area starts below the toolbar container, so its content never sits
                // under the toolbar.
                below(rootLayout)
            }
        }
    }

}
