/*
 * Builds a screen in code with Anko: a toolbar header, and below it a scrolling constraint layout
 * with a balance card, a customer-number field with favourites, a denomination card, an
 * empty-state image and text, and an inquiry button that shares its slot with a progress bar. Each
 * view is tied to a LiveData on the view model through an observer bound to the activity's
 * lifecycle, so the view model drives what the views show. The views are first created with ids
 * and no positions. At the end they are all handed to one constraint-set builder, which must run
 * after every view exists.
 */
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
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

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
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The view model is the source for every observer below, and isB2B is read once, by the bottom
 * logo; createView needs an AnkoContext whose owner is a LifecycleOwner, because each observe call
 * casts owner to one.
 */
class TelkomUI (val viewModel: TelkomViewModel, private val isB2B: Boolean = false) : BasePpobUI<TelkomActivity>() {

    /**
     * with(ui) makes the AnkoContext the receiver, so owner and the view builders resolve against
     * it; the returned view is the outer relative layout.
     */
    override fun createView(ui: AnkoContext<TelkomActivity>): View = with(ui) {
        relativeLayout {
            lparams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // The header is kept in a value because the scroll view is placed below it at the end;
            // without that rule both would sit at the top of the relative layout.
            val rootLayout = relativeLayout {
                // This id is what lets below(rootLayout) work, since RelativeLayout rules point at
                // ids.
                id = R.id.root_layout
                backgroundColorResource = R.color.white

                toolbar {
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchParent, height = wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // With fillViewport the constraint layout is stretched to at least the visible
                // height when its content is shorter, giving the match-constraint background and
                // space room to fill.
                isFillViewport = true

                constraintLayout {

                    //Background
                    val viewWhiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(matchParent, matchConstraint)

                    //Balance View
                    val balanceView = BalanceView(viewModel.putStatus)
                    // Theme 0 asks Anko for no extra theme wrapper, and the cast relies on
                    // createView returning a ConstraintLayout.
                    val ptBalanceView = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, theme = 0) {
                        id = R.id.pt_balance_view
                        // Each balance fills the card, zero for the current source until one arrives.
                        viewModel.userBalanceSof.observe(owner as LifecycleOwner, TelkomUIBalanceObserver(balanceView, ui, this@TelkomUI, ui))

                        // Tapping the balance opens the source-of-funds selection.
                        balanceView.onBalanceClicked(TelkomUIGoToSelectSof(ui, this@TelkomUI, ui))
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
                        // Error display is turned on so the error observer can set messages.
                        isErrorEnabled = true
                        // The built-in hint is turned off because the label above titles the
                        // field, and the hint text is set on the inner field instead.
                        isHintEnabled = false

                        // A null error clears the message; any other error is shown.
                        viewModel.errorCustomerNumber.observe(owner as LifecycleOwner, TelkomUIErrorObserver(this, ui, this@TelkomUI, ui))

                        instantAutoCompleteTextView {
                            id = R.id.auto_complete_no_pelanggan_gas
                            textSizeDimen = R.dimen.text_size_medium
                            inputType = InputType.TYPE_CLASS_PHONE
                            // Assigning filters replaces any the view had, and the three run in
                            // order on each edit: dialer characters, then a limit of 13
                            // characters, then only the characters listed in
                            // R.string.phone_digits. For example, pasting 15 allowed digits keeps
                            // the first 13.
                            filters = arrayOf(
                                DialerKeyListener.getInstance(),
                                InputFilter.LengthFilter(13),
                                DigitsKeyListener.getInstance(resources.getString(R.string.phone_digits)))
                            isFocusableInTouchMode = true
                            textColorResource = R.color.charcoal
                            hintResource = R.string.pln_hint_meter_number
                            // With a threshold of 1 the favourites adapter offers matches after
                            // the first typed character.
                            threshold = 1
                            isFocusable = true
                            isClickable = true
                            // The autofill property only exists from API 26, so older devices skip
                            // it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            }

                            // Every edit goes to the view model, which checks the number.
                            textChangedListener(init = TelkomUIAfterTextChanged(this, ui, this@TelkomUI, ui))

                            // A tap on the erase icon empties the field; any other touch opens the
                            // favourites.
                            setOnTouchListener(TelkomUIInputTouchListener(this))

                            // Gaining focus opens the favourites dropdown.
                            onFocusChange { v, hasFocus ->
                                telkomUIFocusChanged(this@instantAutoCompleteTextView, ui, this@TelkomUI, ui, v, hasFocus)
                            }

                            // The favourites are read once, when the view is built; nothing here
                            // reloads them later.
                            setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))

                            // The field is locked while an inquiry runs.
                            viewModel.customerNumberEnabled.observe(owner as LifecycleOwner, TelkomUIInputObserver(this))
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
                            // Only an end drawable is set, so the dropdown arrow sits after the
                            // text.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_orange, 0)
                            padding = dimen(R.dimen.space_medium)
                            textResource = R.string.pdam_text_holder_denom

                            // The placeholder shows until a product is chosen.
                            viewModel.selectedDenomName.observe(owner as LifecycleOwner, TelkomUIProductObserver(this))
                        }.lparams(width = matchParent, height = matchParent)
                        // Tapping the card opens the denomination list.
                        onClick { telkomUIOpenDenomList(ui, this@TelkomUI, ui, it!!) }

                        lparams(width = wrapContent, height = wrapContent) {
                            margin = dimen(R.dimen.space_small)
                        }
                        // Both dimensions come back as whole pixels and are turned into floats for
                        // the card API.
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()

                    }.lparams(matchConstraint, dimen(R.dimen.pt_button_height)) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // A one-pixel view with no background, so nothing is drawn; it exists as an
                    // anchor for the constraint set. The 1 is raw pixels, not dip.
                    val viewLimiter = view {
                        id = R.id.limiter
                    }.lparams(matchParent, 1) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    //image empty state
                    val ivEmptyState = imageView {
                        id = R.id.iv_empty_state
                        // The image and the text below it have wrap-content sizes, and where they
                        // go is decided only by the constraint set.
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

                    // Both sizes are matchConstraint, so this empty space stretches to whatever
                    // gap the constraint set gives it.
                    val space = space {
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    // This is the only place isB2B is used, and the logo is not passed to
                    // applyConstraintSet with the other views.
                    bottomB2BLogo(isB2B)

                    //Button Check Detail
                    val btnInquiry = button {
                        id = R.id.btn_inquiry
                        alpha = 0.5f
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pln_btn_text_lihat_rincian

                        // A StateListDrawable picks the first entry whose states match, so the
                        // disabled entry (minus state_enabled) is listed first: a disabled button
                        // matches it and gets pt_blue_alpha_50, an enabled one falls to the second
                        // entry and gets pt_blue. Both are rounded rectangles with the same corner
                        // radius.
                        backgroundDrawable = StateListDrawable().apply {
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

                        // The current value is read at once so the button does not start enabled
                        // before the first LiveData delivery; a null value, as before any post,
                        // gives false.
                        val enabled = viewModel.btnDetailEnabled.value
                        isEnabled = enabled ?: false

                        onClick {
                            // The button itself is passed rather than the view onClick hands in,
                            // so the handler always gets the Button.
                            telkomUIInquiry(ui, this@TelkomUI, ui, this@button)
                        }

                        viewModel.btnDetailEnabled.observe(owner as LifecycleOwner, TelkomUIButtonState(this))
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

                        // While loading, the progress bar takes the button's place.
                        viewModel.isLoading.observe(owner as LifecycleOwner, TelkomUIProgressVisibility(this, btnInquiry))
                    }.lparams(matchConstraint, matchConstraint)

                    //Apply ConstraintSet
                    applyConstraintSet(TelkomUIConstraints(
                        this, viewWhiteBackground, viewLimiter, ptBalanceView, textViewLabelNoPonsel, inputLayoutNoPelangganGas,
                        cvSelectedDenomData, btnInquiry, pbLoading, ivEmptyState, tvEmptyState, space
                    ))
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // The scroll view starts under the header instead of behind it.
                below(rootLayout)
            }
        }
    }

}
