/*
 * Builds the mobile top-up screen in code with Anko. A toolbar strip sits above a scrolling
 * constraint layout holding a balance card, a phone-number field with favourites and a contact
 * icon, an empty-state placeholder, a three-column denomination grid, a balance warning and a
 * continue button. The view keeps no state of its own: widgets are bound to LiveData on the shared
 * PulsaViewModel through observer objects registered against ui.owner, so updates arrive only
 * while that lifecycle owner is active. Most listener and observer objects are handed the Anko
 * context twice plus this UI. Every widget is created first, and PulsaMainUIConstraints positions
 * them all by reference at the very end.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.provider.ContactsContract
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.commons.extensions.setOnSupporItemClickListener
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.user.ppob.feature.pulsa.adapter.PulsaListDenomAdapter
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.instantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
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
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.recyclerview.v7.recyclerView
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The isB2B flag is read in one place only, the bottomB2BLogo call, and defaults to false.
 */
class PulsaMainUI(val viewModel: PulsaViewModel, private val isB2B: Boolean = false): BasePpobUI<PulsaMainActivity>() {
    override fun createView(ui: AnkoContext<PulsaMainActivity>): View {
        return with(ui) {
            // The outer layout fills its parent and shows pebble behind everything; it stacks the
            // toolbar strip and the scroll view.
            relativeLayout {
                layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
                backgroundColorResource = R.color.pebble
                // This layout is kept in a val because the scroll view's BELOW rule needs its id.
                // Without the id set here, that rule would have no anchor, and the scroll view
                // would overlap the toolbar.
                val rootLayout = relativeLayout {
                    backgroundColorResource = R.color.white
                    id = R.id.root_layout
                    toolbar {
                        id = toolbarId
                    }.lparams(width = matchParent, height = dip(56))
                }.lparams(width = matchParent, height = wrapContent)
                nestedScrollView {
                    id = R.id.nested_scroll_view
                    // Fill-viewport stretches the constraint layout to at least the screen height.
                    // This lets the match-constraint background and bottom space extend on short
                    // content instead of collapsing.
                    isFillViewport = true
                    constraintLayout {
                        val whiteBackground = view {
                            id = R.id.view_white_background
                            backgroundColorResource = R.color.white
                        }.lparams {
                            width = matchParent
                            // A match-constraint height means the white block's vertical extent
                            // comes entirely from the constraint set, not from any content.
                            height = matchConstraint
                        }

                        // The card is built from its own UI class using putStatus and inflated
                        // through ankoView with theme 0. The cast assumes createView returns a
                        // ConstraintLayout and throws otherwise. The balanceView reference is kept
                        // because the observer and click handler below act on it, not on the
                        // inflated view.
                        val balanceView = BalanceView(viewModel.putStatus)
                        val ptBalanceView = ankoView({ ctx -> balanceView.createView(AnkoContext.create(ctx)) as ConstraintLayout }, 0) {
                            id = R.id.pt_balance_view

                            // Fills the card with each balance, zero for the current source until one arrives.
                            viewModel.userBalanceSof.observe(ui.owner, BalanceObserver(balanceView, ui, this@PulsaMainUI, ui))

                            // Taps on the balance card are routed to BalanceClickListener along
                            // with the context and this UI.
                            balanceView.onBalanceClicked(BalanceClickListener(ui, this@PulsaMainUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                        }

                        val labelNoPonsel = textView {
                            id = R.id.tv_label_no_ponsel
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_normal
                            textColorResource = R.color.charcoal
                            textResource = R.string.pulsa_tv_text_nomor_ponsel
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_medium_big)
                        }

                        val inputNomorPonsel = textInputLayout {
                            id = R.id.input_layout_no_ponsel
                            // Error display is enabled but the floating hint is off. The plain
                            // hint is set on the inner field instead, and error text reaches this
                            // layout through the errorCustomerNumber observer.
                            isErrorEnabled = true
                            isHintEnabled = false

                            viewModel.errorCustomerNumber.observe(ui.owner, CustomerNumberErrorObserver(this, ui, this@PulsaMainUI, ui))

                            instantAutoCompleteTextView {
                                id = R.id.auto_complete_no_ponsel
                                // The initial number is read once from the current value. Later
                                // values arrive through the initPhoneNumber observer registered
                                // further down.
                                setText(viewModel.initPhoneNumber.value)
                                textSizeDimen = R.dimen.text_size_medium
                                inputType = InputType.TYPE_CLASS_PHONE
                                // Input must pass all three filters in turn: dialer characters, a
                                // cap of 13 characters, then only the characters listed in
                                // R.string.phone_digits. For example, a pasted 15-digit number
                                // keeps its first 13 digits.
                                filters = arrayOf(
                                        DialerKeyListener.getInstance(),
                                        InputFilter.LengthFilter(13),
                                        DigitsKeyListener.getInstance(resources.getString(R.string.phone_digits))
                                )
                                isFocusableInTouchMode = true
                                textColorResource = R.color.charcoal
                                hintResource = R.string.pulsa_tv_text_nomor_ponsel
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pulsa_default, 0, 0, 0)
                                // With a threshold of 1, favourite suggestions can appear after
                                // the first character is typed.
                                threshold = 1
                                isFocusable = true
                                isClickable = true

                                // The autofill flag exists only from API 26, so older devices skip
                                // it. On newer ones the system is told not to offer autofill for
                                // this field.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                                }

                                // Text edits, touches and focus changes each go to their own
                                // listener object, all built with this field, the context and this
                                // UI.
                                textChangedListener(init = PhoneNumberTextWatcher(this, ui, this@PulsaMainUI, ui))

                                setOnTouchListener(AutoCompleteTouchListener(this, ui, this@PulsaMainUI, ui))

                                onFocusChange(handler = AutoCompleteFocusChangeListener(this, ui, this@PulsaMainUI, ui))

                                // The favourites list is fetched once when the screen is built.
                                // Changes made later are not re-read by this adapter.
                                setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))

                                // These two observers keep the field's text and its leading icon
                                // in step with initPhoneNumber and pictureUrl.
                                viewModel.initPhoneNumber.observe(ui.owner, NomorPonselTextObserver<PulsaMainActivity>(this))
                                viewModel.pictureUrl.observe(ui.owner, PulsaDrawableObserver<PulsaMainActivity>(this))
                            }
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                        }

                        val contactIcon = imageView {
                            id = R.id.iv_contact_icon
                            imageResource = R.drawable.ic_contact_book
                            // Taps on the contact book icon go to ContactClickListener.
                            onClick(handler = ContactClickListener(ui, this@PulsaMainUI, ui))
                        }.lparams(width = dip(24), height = dip(24)) {
                            leftMargin = dip(8)
                        }

                        // This view is 1 pixel tall, not 1 dp, and has no background. It serves
                        // only as an anchor line with big margins for the constraint set.
                        val limiterView = view {
                            id = R.id.limiter
                        }.lparams(matchParent, 1) {
                            topMargin = dimen(R.dimen.space_big)
                            bottomMargin = dimen(R.dimen.space_big)
                        }

                        val emptyStateImage = imageView {
                            id = R.id.iv_empty_state
                            imageResource = R.drawable.ic_art_empty_state_pulsa
                        }.lparams(width = wrapContent, height = wrapContent)

                        val emptyStateText = textView {
                            id = R.id.tv_empty_state
                            textColorResource = R.color.dust
                            gravity = Gravity.CENTER
                            textResource = R.string.pulsa_text_empty_state
                        }.lparams(width = wrapContent, height = wrapContent) {
                            topMargin = dimen(R.dimen.space_medium)
                        }

                        // The group lets one visibility change show or hide both empty-state views
                        // together. PlaceholderGroupObserver drives it from emptyStateVisibility.
                        val placeholderGroup = group {
                            id = R.id.placeholder_group

                            referencedIds = intArrayOf(emptyStateText.id, emptyStateImage.id)
                        }

                        viewModel.emptyStateVisibility.observe(ui.owner, PlaceholderGroupObserver(placeholderGroup))

                        val labelNominal = textView {
                            id = R.id.tv_label_nominal
                            textSizeDimen = R.dimen.text_size_big
                            typeface = Typeface.DEFAULT_BOLD
                            textColorResource = R.color.charcoal
                            textResource = R.string.ppob_tv_text_pilihan_nominal
                            // GONE here is only the starting state. Once denomGroup below
                            // references this label, the group's visibility governs it.
                            visibility = View.GONE
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_big)
                        }

                        val denomList = recyclerView {
                            id = R.id.rv_denom
                            // Denominations are laid out three per row. Item taps go to
                            // DenomItemClickListener, and list contents come from denomListLd
                            // through DenomListObserver.
                            layoutManager = GridLayoutManager(context, 3)
                            adapter = PulsaListDenomAdapter()
                            visibility = View.GONE

                            setOnSupporItemClickListener(DenomItemClickListener(ui, this@PulsaMainUI, ui))

                            viewModel.denomListLd.observe(ui.owner, DenomListObserver(this, ui, this@PulsaMainUI, ui))
                        }.lparams(width = matchConstraint, height = wrapContent) {
                            topMargin = dimen(R.dimen.space_big)
                        }

                        // The warning is not part of denomGroup, so its visibility is left to the
                        // insufficient-balance and source-of-funds observers rather than the
                        // group.
                        val insufficientBalanceText = textView {
                            id = R.id.tv_error_insufficient_balance
                            textSizeDimen = R.dimen.text_size_normal
                            typeface = Typeface.DEFAULT
                            gravity = Gravity.CENTER
                            textColorResource = R.color.apple
                            textResource = R.string.ptppob_not_enough_balance
                            visibility = View.GONE
                        }.lparams(width = matchConstraint, height = wrapContent) {
                            topMargin = dimen(R.dimen.space_big)
                        }

                        // Mirrors the flag onto the warning text.
                        viewModel.insufficientBalance.observe(ui.owner, InsufficientBalanceObserver(insufficientBalanceText))

                        // Each source-of-funds change reprices the grid and rewords the warning.
                        viewModel.sofLd.observe(ui.owner, SourceOfFundsObserver(denomList, insufficientBalanceText, ui, this@PulsaMainUI, ui))

                        val inquiryButton = button {
                            id = R.id.btn_inquiry
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.white
                            setAllCaps(false)
                            textResource = R.string.pulsa_btn_text_selanjutnya
                            // Disabled and enabled states share the same rounded rectangle shape.
                            // They differ only in fill: 50% alpha blue when disabled, full blue
                            // when enabled.
                            backgroundDrawable = StateListDrawable().apply {
                                addState(
                                        intArrayOf(-android.R.attr.state_enabled),
                                        GradientDrawable().apply {
                                            shape = GradientDrawable.RECTANGLE
                                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                            setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                                        }
                                )
                                addState(
                                        intArrayOf(android.R.attr.state_enabled),
                                        GradientDrawable().apply {
                                            shape = GradientDrawable.RECTANGLE
                                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                                        }
                                )
                            }
                            // A null value before the view model has posted anything counts as
                            // disabled. Later changes come through ContinueButtonObserver.
                            isEnabled = viewModel.nextEnabled.value ?: false

                            visibility = View.GONE

                            // Taps on the continue button go to NextClickListener.
                            onClick(handler = NextClickListener(ui, this@PulsaMainUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = dimen(R.dimen.pt_button_height)
                            topMargin = dimen(R.dimen.space_big)
                        }

                        val bottomSpace = space {
                            // The space is sized by match constraints on both axes, so it takes
                            // whatever room the constraint set leaves at the bottom.
                            id = R.id.space
                        }.lparams(width = matchConstraint, height = matchConstraint)

                        bottomB2BLogo(isB2B)
                        viewModel.nextEnabled.observe(ui.owner, ContinueButtonObserver(inquiryButton))

                        // A ConstraintLayout group imposes its own visibility on the referenced
                        // views. The button, the nominal label and the grid therefore appear or
                        // vanish together whenever denomStateVisibility changes.
                        val denomGroup = group {
                            id = R.id.denom_group
                            visibility = View.GONE
                            referencedIds = intArrayOf(inquiryButton.id, labelNominal.id, denomList.id)
                        }

                        viewModel.denomStateVisibility.observe(ui.owner, DenomGroupObserver(denomGroup))

                        // This must run last, after every view exists and has its id. The
                        // constraint set refers to each view passed here and to this layout as the
                        // parent.
                        applyConstraintSet(PulsaMainUIConstraints(
                                this, whiteBackground, limiterView, ptBalanceView, labelNoPonsel, contactIcon, inputNomorPonsel,
                                emptyStateImage, emptyStateText, labelNominal, denomList, insufficientBalanceText, inquiryButton, bottomSpace
                        ))
                    }.lparams(width = matchParent, height = matchParent)
                }.lparams(width = matchParent, height = matchParent){
                    // Placing the scroll view below the toolbar strip keeps the toolbar fixed
                    // while the form scrolls underneath.
                    addRule(RelativeLayout.BELOW, rootLayout.id)
                }
            }
        }
    }
}
