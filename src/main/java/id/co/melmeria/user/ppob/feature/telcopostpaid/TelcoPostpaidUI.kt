/*
 * Builds the telco postpaid screen in code with Anko: a white strip holding the toolbar, and below
 * it a scrolling constraint layout with the balance card, the phone number field, the contact
 * icon, the detail button, a loading bar and an empty state. Each view that shows data watches a
 * LiveData on the view model through a small observer object. User actions go to handler objects
 * that receive the Anko context and this UI. Every view gets its id before the final constraint
 * set runs, because that set places the views by id.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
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
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * isB2B defaults to false and is used only to decide how bottomB2BLogo draws the bottom of the
 * form.
 */
class TelcoPostpaidUI(val viewModel: TelcoPostpaidViewModel,
                      private val isB2B: Boolean = false) : BasePpobUI<TelcoPostpaidActivity>() {
    /**
     * Assigned inside createView, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var autoCompletePhoneNumber: InstantAutoCompleteTextView

    /**
     * with(ui) returns the outermost relativeLayout, which becomes the screen's content view.
     */
    override fun createView(ui: AnkoContext<TelcoPostpaidActivity>) = with(ui) {
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            relativeLayout {
                backgroundColorResource = R.color.white
                // The scroll view is placed with addRule BELOW this id, so changing or removing it
                // breaks the vertical layout.
                id = R.id.root_layout

                toolbar {
                    // toolbarId is not declared here; it must match the id the activity uses to
                    // find the toolbar.
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchParent, height = wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // fillViewport stretches the constraint layout to at least the visible height, so
                // views sized with matchConstraint still have room when the content is short.
                fillViewport = true
                constraintLayout {
                    // The height is matchConstraint, so the size of this white backing comes only
                    // from the constraints applied at the end.
                    val line1 = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(width = matchParent, height = matchConstraint) { validate() }

                    // BalanceView is built from the view model's putStatus; its view is created
                    // below with a fresh AnkoContext on this context.
                    val balanceView = BalanceView(viewModel.putStatus)
                    val balanceLayout = balanceView
                            .createView(AnkoContext.create(context))
                            .apply {
                                id = R.id.pt_balance_view
                            }

                    // Each balance fills the card, zero for the selected source until one arrives.
                    viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner, TelcoPostpaidBalanceObserver(balanceView, ui, this@TelcoPostpaidUI, ui))

                    // Tapping the balance opens source-of-funds selection.
                    balanceView.onBalanceClicked(TelcoPostpaidPutStatusHandler(ui, this@TelcoPostpaidUI, ui))

                    // The balance view comes from a separate component, so it is added by hand.
                    AnkoInternals.addView(this, balanceLayout)
                    // The layout params are attached after addView; matchConstraint width means
                    // the constraint set decides how wide the card is.
                    balanceLayout.lparams(width = matchConstraint, height = wrapContent) { validate() }

                    val tvNoPonsel = textView {
                        id = R.id.tv_label_no_ponsel
                        textSizeDimen = R.dimen.text_size_normal
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textResource = R.string.pulsa_tv_text_nomor_ponsel
                    }.lparams(width = wrapContent, height = wrapContent)
                    {
                        topMargin = dimen(R.dimen.space_medium_big)
                        validate()
                    }

                    val til = textInputLayout {
                        id = R.id.input_layout_no_ponsel
                        // Errors are shown under the field, and the layout hint is off because the
                        // inner field sets its own hint.
                        isErrorEnabled = true
                        isHintEnabled = false

                        // An error shows its message. A null error clears it.
                        viewModel.phoneNumberError.observe(ui.owner as LifecycleOwner, TelcoPostpaidErrorObserver(this, ui, this@TelcoPostpaidUI, ui))

                        autoCompletePhoneNumber = instantAutoCompleteTextView {
                            id = R.id.auto_complete_no_ponsel
                            // This sets only the starting text and can be null; the observer
                            // attached further down keeps the field in step with later values.
                            setText(viewModel.userDefaultNumber.value)
                            textSizeDimen = R.dimen.text_size_medium
                            inputType = InputType.TYPE_CLASS_PHONE
                            // Filters run in array order, and each one sees what the one before it
                            // returned. The LengthFilter caps the text at 13 characters, so
                            // pasting 15 digits keeps the first 13. The DigitsKeyListener then
                            // keeps only the characters listed in the phone_digits string.
                            filters = arrayOf(
                                    DialerKeyListener.getInstance(),
                                    InputFilter.LengthFilter(13),
                                    DigitsKeyListener.getInstance(this@instantAutoCompleteTextView.resources.getString(R.string.phone_digits))
                            )
                            isFocusableInTouchMode = true
                            textColorResource = R.color.charcoal
                            hintResource = R.string.pulsa_tv_text_nomor_ponsel
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pulsa_default, 0, 0, 0)
                            // A threshold of 1 shows favorite suggestions once a single character
                            // is typed.
                            threshold = 1
                            isFocusable = true
                            isClickable = true
                            // The autofill setting exists only from API 26 (Android O), so older
                            // devices skip it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            }

                            // Each text change goes to the phone watcher, which gets this field,
                            // the context and this UI.
                            textChangedListener(init = TelcoPostpaidPhoneWatcher(this, ui, this@TelcoPostpaidUI, ui))

                            // A tap on the clear icon empties the field; any other touch opens the
                            // suggestions and still reaches the field's own handling.
                            setOnTouchListener(ClearIconTouchListener(this))

                            // Focus changes are passed on with the coroutine scope, the view and
                            // the new focus state.
                            onFocusChange { v, hasFocus ->
                                TelcoPostpaidFocusHandler(this@instantAutoCompleteTextView, ui, this@TelcoPostpaidUI, ui).invoke(this, v!!, hasFocus)
                            }

                            // The favorites list is fetched once, here, while the view is built.
                            setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))

                            // Writes the number into the field when userDefaultNumber changes
                            // after the view is built.
                            viewModel.userDefaultNumber.observe(ui.owner as LifecycleOwner, NomorPonselTextObserver<TelcoPostpaidActivity>(this))

                            // An empty URL falls back to the default brand icon.
                            viewModel.pictureUrl.observe(ui.owner as LifecycleOwner, NomorPonselDrawableObserver<TelcoPostpaidActivity>(this))
                        }
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        validate()
                    }

                    // A fixed 24dp icon that sits 8dp from the view to its left.
                    val contactIcon = imageView {
                        id = R.id.iv_contact_icon

                        imageResource = R.drawable.ic_contact_book

                        // The activity checks the contact permission, then opens the picker.
                        onClick { TelcoPostpaidPermissionHandler(ui, this@TelcoPostpaidUI, ui).invoke(this, this@imageView) }
                    }.lparams(width = dip(24), height = dip(24)) {
                        leftMargin = dip(8)

                        validate()
                    }

                    // A one-pixel view with no content; it exists only as an anchor for the
                    // constraint set.
                    val limiter = view {
                        id = R.id.limiter
                    }.lparams(width = matchParent, height = 1) { validate() }

                    val btnDetail = button {
                        id = R.id.btn_inquiry

                        // The button starts half transparent.
                        alpha = 0.5f

                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pln_btn_text_lihat_rincian

                        // The two entries cannot both match, because one needs the button enabled
                        // and the other needs it disabled. A disabled button shows the 50% blue
                        // and an enabled one shows full blue, both with the same corner radius.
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

                        // Before btnDetailEnabled has a value, the button starts disabled. The
                        // observer below then switches it as the value changes.
                        isEnabled = viewModel.btnDetailEnabled.value ?: false

                        viewModel.btnDetailEnabled.observe(ui.owner as LifecycleOwner, TelcoPostpaidButtonObserver(this))

                        // A tap hands the button, the coroutine scope and this UI to the inquiry
                        // handler.
                        onClick { TelcoPostpaidInquiryHandler(ui, this@TelcoPostpaidUI, ui).invoke(this, this@button) }
                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        validate()
                    }

                    // The loading bar has the same blue rounded background as the button, and its
                    // size comes from matchConstraint. It starts hidden.
                    val pb = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }

                        visibility = View.GONE
                        // isLoading() is a method call, not a property, and it is read once here
                        // to attach the progress observer.
                        viewModel.isLoading().observe(ui.owner as LifecycleOwner, TelcoPostpaidProgressObserver(this))
                    }.lparams(width = matchConstraint, height = matchConstraint) { validate() }

                    val emptyStateIv = imageView {
                        id = R.id.iv_empty_state

                        // The empty state image and the text below it only get wrap-content sizes
                        // here; their positions come from the constraint set.
                        imageResource = R.drawable.ic_art_empty_state_telkom
                    }.lparams(width = wrapContent, height = wrapContent)

                    val emptyStateTv = textView {
                        id = R.id.tv_empty_state

                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.telco_postpaid_text_empty_state
                    }.lparams(width = wrapContent, height = wrapContent)

                    // This space has no content; both of its dimensions come from the constraints
                    // it is given.
                    val spb = space {
                        id = R.id.space
                    }.lparams(width = matchConstraint, height = matchConstraint)

                    // Passes isB2B so the bottom logo can be drawn or left out.
                    bottomB2BLogo(isB2B)

                    // This runs after every child is added, because the constraint set works on
                    // the ids and view references gathered above. A view left out of this list
                    // gets no constraints.
                    applyConstraintSet(TelcoPostpaidConstraintSetLambda(
                            this, line1, limiter, balanceLayout, tvNoPonsel, contactIcon, til, btnDetail, pb,
                            emptyStateIv, emptyStateTv, spb
                    ))
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // Puts the scroll view under the toolbar strip so the strip stays fixed while the
                // form scrolls.
                addRule(RelativeLayout.BELOW, R.id.root_layout)
            }
        }
    }
}
