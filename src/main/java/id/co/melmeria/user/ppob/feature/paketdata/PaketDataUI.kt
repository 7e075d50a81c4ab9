/*
 * Builds the whole screen tree in code with Anko and returns its root. A fixed toolbar container
 * sits on top, with a scrolling ConstraintLayout below it. That layout holds a balance card, a
 * phone number field with favourite suggestions and a contact icon, a card for choosing a
 * denomination, error texts, a next button and an empty-state placeholder. View state comes from
 * LiveData on the view model, observed against the activity's lifecycle. User input goes to
 * handler objects that are each given the AnkoContext and this UI instance. Every view is created
 * and given an id before the two constraint sets position them, and the two Groups switch
 * visibility for several views at once.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.graphics.Rect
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
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.github.florent37.fiftyshadesof.FiftyShadesOf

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
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Every view reads its state from LiveData on viewModel, and every handler receives this instance.
 * isB2B is used only to pass through to bottomB2BLogo, and it defaults to false.
 */
class PaketDataUI (val viewModel: PaketDataViewModel, private val isB2B: Boolean = false) : BasePpobUI<PaketDataActivity>() {

    /**
     * Starts as null and createView never assigns it, so any reader has to handle null.
     */
    var fiftyShadesOf: FiftyShadesOf? = null

    /**
     * Builds everything in one pass and returns the outer RelativeLayout. Observers are registered
     * while the views are created. Because they are bound to the owner's lifecycle, LiveData drops
     * them once the activity is destroyed.
     */
    override fun createView(ui: AnkoContext<PaketDataActivity>): View = with(ui){
        // The cast throws ClassCastException if the owning activity is not a LifecycleOwner, and
        // every observe call below needs this value.
        val lifecycleOwner = owner as LifecycleOwner
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            // This container holds only the toolbar. Its id is the anchor the scroll view is
            // placed below, so changing that id breaks the vertical stacking.
            relativeLayout {
                id = R.id.root_layout
                backgroundColorResource = R.color.white
                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    height = dip(56)
                }
            }
                .lparams {
                    width = matchParent
                    height = wrapContent
                }
            // Only this part scrolls, so the toolbar container stays fixed while the form moves.
            nestedScrollView {
                id = R.id.nested_scroll_view
                // fillViewport stretches the ConstraintLayout to at least the visible height.
                // Children whose height comes from constraints, such as the white background and
                // the space, then have room to fill when the content is short.
                isFillViewport = true
                constraintLayout {
                    // Each child is kept in a local val with an id, because the constraint sets at
                    // the end position views by id. A view without an id cannot be constrained.
                    val viewWhiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams {
                        width = matchParent
                        // matchConstraint is ConstraintLayout's zero-size value meaning "size from
                        // constraints", so this height is set entirely by
                        // PaketDataUICreateViewConstraints.
                        height = matchConstraint
                        validate()
                    }
                    // The balance view is a separate Anko component; its root layout is added here
                    val balanceView = BalanceView(viewModel.putStatus)
                    // ankoView with theme 0 builds BalanceView's own tree in this context without
                    // a theme override. The cast throws if that tree's root is not a
                    // ConstraintLayout.
                    val ptBalanceView = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view
                        // Each balance fills the card, zero for the current source until one arrives.
                        viewModel.userBalanceSof.observe(lifecycleOwner, BalanceObserver(balanceView, ui, this@PaketDataUI, ui))
                        // Clicks on a balance go to a PutStatusHandler built once here, not per
                        // click.
                        balanceView.onBalanceClicked(PutStatusHandler(ui, this@PaketDataUI, ui))
                    }
                        .lparams {
                            width = matchConstraint
                            height = wrapContent
                            validate()
                        }
                    val tvLabelNoPonsel = textView {
                        id = R.id.tv_label_no_ponsel
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.pulsa_tv_text_nomor_ponsel
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium_big)
                        validate()
                    }
                    val limiter = view {
                        id = R.id.limiter
                    }.lparams {
                        width = matchParent
                        // The height is 1 raw pixel, not dip. The view works as an anchor whose
                        // top and bottom margins set the gap around it.
                        height = 1
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                        validate()
                    }
                    val tvLabelNominal = textView {
                        id = R.id.tv_label_nominal
                        textSizeDimen = R.dimen.text_size_big
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.charcoal
                        textResource = R.string.ppob_tv_text_pilihan_nominal
                        // Starts hidden, but denom_group below also references it. A
                        // ConstraintLayout Group overrides the visibility of its referenced views,
                        // so after layout the group's visibility decides whether this label shows.
                        isVisible = false
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                        validate()
                    }
                    val tvErrorInsufficientBalance = textView {
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        typeface = Typeface.DEFAULT
                        gravity = Gravity.CENTER
                        textColorResource = R.color.apple
                        textResource = R.string.ptppob_not_enough_balance
                        isVisible = false
                    }
                        .lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_big)
                            validate()
                        }
                    // Two observers drive this one TextView: insufficientBalance here and sofLd on
                    // the next line. Each runs independently whenever its own LiveData changes.
                    viewModel.insufficientBalance.observe(lifecycleOwner, InsufficientBalanceVisibilityObserver(tvErrorInsufficientBalance))
                    // The message names the source of funds where PUT is allowed or blocked.
                    viewModel.sofLd.observe(lifecycleOwner, InsufficientBalanceObserver(tvErrorInsufficientBalance, ui, this@PaketDataUI, ui))
                    val btnInquiry = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        setAllCaps(false)
                        textResource = R.string.pulsa_btn_text_selanjutnya
                        // A StateListDrawable draws the first entry whose state set matches. The
                        // negated state_enabled entry matches a disabled button and gives the
                        // half-transparent blue, and the second entry gives full blue when
                        // enabled.
                        backgroundDrawable = StateListDrawable()
                            .apply {
                                addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable()
                                    .apply {
                                        shape = GradientDrawable.RECTANGLE
                                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                        setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                                    }
                                )
                                addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable()
                                    .apply {
                                        shape = GradientDrawable.RECTANGLE
                                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                        setColor(ContextCompat.getColor(context, R.color.pt_blue))
                                    }
                                )
                            }
                        // Seeds the enabled state from the current value, or false while the
                        // LiveData holds nothing. ButtonEnabledObserver keeps it in step
                        // afterwards.
                        isEnabled = viewModel.nextEnabled.value?: false
                        // Hidden at creation. The button is also referenced by denom_group, which
                        // starts GONE, so it only appears once the group's observer shows that
                        // group.
                        visibility = View.GONE
                        // A new NextClickListener is built on every click and invoked with the
                        // clicked view.
                        onClick { NextClickListener(ui, this@PaketDataUI, ui).invoke(it) }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                        validate()
                    }
                    // Sized on both axes by constraints, so it absorbs whatever space the
                    // constraint set leaves for it.
                    val spaceView = space {
                        id = R.id.space
                    }.lparams {
                        width = matchConstraint
                        height = matchConstraint
                    }
                    // Adds the B2B logo view to this ConstraintLayout, passing isB2B as is.
                    bottomB2BLogo(isB2B)
                    // Registered only after the button exists because the observer holds that
                    // button. Once the owner is at least started, LiveData delivers its latest
                    // value, overriding the seed set above.
                    viewModel.nextEnabled.observe(lifecycleOwner, ButtonEnabledObserver(btnInquiry))
                    val ivEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pulsa
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }
                    val tvEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.data_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                        validate()
                    }
                    // The whole card is the tap target for opening the denomination list, and its
                    // content shows the current choice.
                    val cvSelectedDenomData = cardView {
                        id = R.id.cv_selected_denom_data
                        layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                            margin = dimen(R.dimen.space_small)
                        }
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_medium_big)
                            // Uses the same StateListDrawable pattern as the button, keyed on
                            // activated instead of enabled: half-transparent white when not
                            // activated, full white when activated.
                            backgroundDrawable = StateListDrawable()
                                .apply {
                                    addState(intArrayOf(-android.R.attr.state_activated), GradientDrawable()
                                        .apply {
                                            shape = GradientDrawable.RECTANGLE
                                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                            setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
                                        }
                                    )
                                    addState(intArrayOf(android.R.attr.state_activated), GradientDrawable()
                                        .apply {
                                            shape = GradientDrawable.RECTANGLE
                                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                            setColor(ContextCompat.getColor(context, R.color.white))
                                        }
                                    )
                                }
                            // Starts activated, so the full-white background shows before any
                            // selection has arrived.
                            this.isActivated = true
                            val tvDenomName = textView {
                                id = R.id.tv_denom_name
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                            }.lparams(matchConstraint, wrapContent)
                            val tvDenomPrice = textView {
                                id = R.id.tv_denom_price
                                gravity = Gravity.START
                                textSizeDimen = R.dimen.text_size_small
                                textColorResource = R.color.dust
                            }.lparams(matchConstraint, wrapContent)
                            val ivDropdownDenom = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(wrapContent, wrapContent)

                            // A null selection deactivates the card and shows the placeholder title
                            // with no price.
                            viewModel.selectedDenomModel.observe(lifecycleOwner, DenomSelectedObserver(this, tvDenomName, tvDenomPrice))
                            // Applied after the three children exist because the constraint set
                            // needs their references and ids.
                            applyConstraintSet(DenomSelectedConstraintSet(this, tvDenomName, ivDropdownDenom, tvDenomPrice))
                        }.lparams {
                            width = matchParent
                            height = matchParent
                        }
                        // The listener sits on the card itself, so it only fires while the card is
                        // enabled, which the denomListLd observer below controls.
                        onClick { DenomListClickListener(ui, this@PaketDataUI, ui).invoke(it) }
                    }
                        .lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_big)
                            bottomMargin = dimen(R.dimen.space_big)
                            validate()
                        }
                    // The card is enabled only while the denomination list is non-empty. A null
                    // list also disables it. A disabled card ignores clicks, so the list never
                    // opens without options.
                    viewModel.denomListLd.observe(lifecycleOwner, Observer { listDenom->
                        cvSelectedDenomData.isEnabled = listDenom?.first?.isNotEmpty() ?: false
                    })
                    // This is a second, independent observer on the same LiveData, so each new
                    // list reaches both the enabling lambda above and this handler.
                    viewModel.denomListLd.observe(lifecycleOwner, DenomSelectionObserver(cvSelectedDenomData, ui, this@PaketDataUI, ui))
                    val inputNoPonsel = instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_ponsel
                        // A null initial value leaves the field empty, since TextView treats null
                        // text as empty. Later values arrive through PhoneNumberObserver.
                        setText(viewModel.initPhoneNumber.value)
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_PHONE or
                                InputType.TYPE_TEXT_VARIATION_FILTER or
                                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        // The filters run in array order on each edit. The two key listeners drop
                        // characters they don't accept, and LengthFilter caps the text at 13
                        // characters. Pasting a 15-digit number into an empty field therefore
                        // keeps only its first 13 digits.
                        filters = arrayOf(DialerKeyListener.getInstance(),
                            InputFilter.LengthFilter(13),
                            DigitsKeyListener.getInstance(resources.getString(R.string.phone_digits)))
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pulsa_tv_text_nomor_ponsel
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pulsa_default, 0, 0, 0)
                        // Suggestions from the adapter can appear after a single typed character.
                        threshold = 1
                        isFocusable = true
                        isClickable = true
                        // The autofill setting exists only from API 26 (O), hence the version
                        // check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

                        // Text changes, touches and focus changes are handled by separate objects,
                        // and each of them receives the same context and this UI instance.
                        textChangedListener(init = PhoneNumberTextWatcher(this, ui, this@PaketDataUI, ui))
                        setOnTouchListener(AutoCompleteTouchListener(this, ui, this@PaketDataUI, ui))
                        // Called on every focus change, when focus is gained and when it is lost,
                        // with hasFocus telling which.
                        onFocusChange { _, hasFocus -> showDropDownOnFocus(this@instantAutoCompleteTextView, ui, hasFocus) }
                        // The favourite list is read once, when the view is built, and wrapped in
                        // the adapter that feeds the suggestions.
                        val favAdapter = FavoriteAdapter(viewModel.getFavoriteList())
                        setAdapter(favAdapter)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        validate()
                    }
                    val tvErrorCustomerId = textView {
                            id = R.id.tv_error_customer_id
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_normal
                            text = ""
                            textColorResource = R.color.apple
                            // Registered inside the view's own block so the observer captures this
                            // TextView.
                            viewModel.errorCustomerNumber.observe(lifecycleOwner, ErrorMessageObserver(this, ui, this@PaketDataUI, ui))
                        }
                        .lparams {
                            width = matchConstraint
                            height = wrapContent
                            validate()
                        }
                    // Registered after the field exists. Both this observer and the setText call
                    // above write the initial number into the same field.
                    viewModel.initPhoneNumber.observe(lifecycleOwner, PhoneNumberObserver(inputNoPonsel))
                    // The operator icon follows the phone prefix.
                    viewModel.pictureUrl.observe(lifecycleOwner, PhoneDrawableObserver(inputNoPonsel))
                    val ivContactIcon = imageView {
                        id = R.id.iv_contact_icon
                        imageResource = R.drawable.ic_contact_book
                        // A new ContactClickListener is built on every tap of the icon.
                        onClick { ContactClickListener(ui, this@PaketDataUI, ui).invoke(it) }
                    }.lparams {
                        // A 24dp square icon, kept 8dp from the view it is constrained to on its
                        // left.
                        width = dip(24)
                        height = dip(24)
                        leftMargin = dip(8)
                        validate()
                    }
                    group {
                        // referencedIds is built from ids, so the empty-state text and image must
                        // already have their ids, which they do above.
                        id = R.id.placeholder_group
                        referencedIds = intArrayOf(tvEmptyState.id, ivEmptyState.id)
                        viewModel.emptyStateVisibility.observe(lifecycleOwner, PlaceHolderGroupObserver(this))
                    }
                    group {
                        id = R.id.denom_group
                        // Starts GONE. This group overrides the visibility of the button, the
                        // label and the card, so denomStateVisibility alone decides whether they
                        // show.
                        visibility = View.GONE
                        referencedIds = intArrayOf(btnInquiry.id, tvLabelNominal.id, cvSelectedDenomData.id)
                        viewModel.denomStateVisibility.observe(lifecycleOwner, DenomGroupObserver(this))
                    }
                    // Applied last because it needs every view reference and id created above. A
                    // new view on this screen has to be both created and passed in here to get a
                    // position.
                    applyConstraintSet(PaketDataUICreateViewConstraints(
                        this, viewWhiteBackground, limiter, ptBalanceView, tvLabelNoPonsel, ivContactIcon, inputNoPonsel,
                        tvErrorCustomerId, ivEmptyState, tvEmptyState, tvLabelNominal, cvSelectedDenomData,
                        tvErrorInsufficientBalance, btnInquiry, spaceView
                    ))
                }
                    .lparams {
                        width = matchParent
                        height = matchParent
                    }
            }
                .lparams {
                    height = matchParent
                    width = matchParent
                    // Places the scroll area directly under the toolbar container by that
                    // container's id, so the two never overlap.
                    below(R.id.root_layout)
                }
        }
    }

}
