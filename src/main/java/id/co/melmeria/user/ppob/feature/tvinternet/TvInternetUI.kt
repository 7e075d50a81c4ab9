/*
 * Builds the TV and internet bill payment screen with the Anko DSL: a fixed toolbar header, with a
 * scrollable constraint layout below it holding the form. Each widget is bound to view model
 * LiveData through an observer object registered against the activity's lifecycle. Each user
 * action (text edit, touch, focus, tap, tab switch) is passed to a handler object that receives
 * `ui` and this UI instance. All form widgets are created first, with ids, and a single constraint
 * set applied at the end positions them. Two cards are kept in lateinit fields that hold a value
 * only after `createView` has run.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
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
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.tabLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * `viewModel` is public so handler and observer objects that receive this UI can reach it. `isB2B`
 * defaults to false and is used here only to decide what `bottomB2BLogo` shows at the bottom of
 * the form.
 */
class TvInternetUI(val viewModel : TvInternetViewModel, private val isB2B : Boolean = false) :
    BasePpobUI<TvInternetActivity>() {

    companion object {
        /**
         * The values follow the order in which the tabs are added: prepaid is added first
         * (position 0) and postpaid second (position 1). If that order changes, these constants
         * must change with it.
         */
        const val TAB_POST = 1
        const val TAB_PRE = 0
    }

    /**
     * Holds the selected-denomination card, assigned when `createView` builds it. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var denomPrepaidText: CardView
    /**
     * Holds the product group card, assigned right after it is built. It has the same lateinit
     * rule as `denomPrepaidText`.
     */
    internal lateinit var productGroupText: CardView

    /**
     * Each call builds a new view tree and registers a new set of LiveData observers and listeners
     * on the same owner. Calling it twice for one activity would leave two sets of observers
     * active.
     */
    override fun createView(ui: AnkoContext<TvInternetActivity>): View {
        return ui.relativeLayout {
            // The outer layout has no parent `lparams` block, so its full-screen size is set
            // directly here.
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            // This header wraps only the toolbar. Its id is needed because the scroll view is
            // placed below it by id.
            val rootLayout = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout
                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    // The toolbar is a fixed 56dp high. `toolbarId` is not declared in this class.
                    height = dip(56)
                }
            }.lparams {
                width = matchParent
                height = wrapContent
            }

            nestedScrollView {
                id = R.id.nested_scroll_view
                // This lets the inner constraint layout stretch to the visible height when the
                // form is shorter than the screen.
                isFillViewport = true
                constraintLayout {
                    val viewWhiteBackground = view {
                        backgroundColorResource = R.color.white
                        id = R.id.view_white_background
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    // The same `BalanceView` instance is passed to the observer and the click
                    // handler. Both therefore act on the layout this instance creates below. The
                    // cast there throws ClassCastException if its root is not a ConstraintLayout.
                    val balancePtView = BalanceView(viewModel.putStatus)
                    // the balance component builds its own layout, which is then added to this constraint layout
                    val ptBalanceView = ankoView({ ctx ->
                        balancePtView.createView(AnkoContext.create(ctx)) as ConstraintLayout
                    }, 0) {
                        // The id is what `TvInternetFormConstraints` uses to place the card. With
                        // `matchConstraint` width, the card's horizontal size comes entirely from
                        // those constraints.
                        id = R.id.pt_balance_view
                        // Each balance fills the card, zero for the current source until one arrives.
                        viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner, BalanceObserver(balancePtView, ui, this@TvInternetUI, ui))
                        balancePtView.onBalanceClicked(PutStatusHandler(ui, this@TvInternetUI, ui))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // This label reuses the PLN customer-number string, both as its text and as
                    // the input's hint.
                    val tvLabelNoMeter = textView {
                        id = R.id.tv_label_no_meter_tvinternet
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.pln_text_nomor_pelanggan
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_small)
                    }

                    // `inputNumberId` is shared with `TabSelectedListener` and the form
                    // constraints, so those reach this exact field.
                    val inputNumberId = instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_meter_tvinternet
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        // Filters run in order. `DialerKeyListener` acts as an InputFilter that
                        // drops characters not used in dialing. `LengthFilter(13)` then caps the
                        // result, so pasting 15 digits keeps only the first 13.
                        filters = arrayOf(
                            DialerKeyListener.getInstance(),
                            InputFilter.LengthFilter(13)
                        )
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_text_nomor_pelanggan
                        // Suggestions from the favorites adapter start appearing after a single
                        // typed character.
                        this.threshold = 1
                        this.isFocusable = true
                        this.isClickable = true

                        // The autofill property only exists from API 26, hence the version check.
                        // From that level on, the field opts out of system autofill.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        // Every edit, including clearing the field on a tab change, goes to the
                        // view model.
                        textChangedListener(init = CustomerNumberWatcher(this, ui, this@TvInternetUI, ui))

                        // The touch listener is given the field itself, so it can act on this view
                        // directly.
                        setOnTouchListener(InputNumberTouchListener(this))

                        // The Anko callback supplies a nullable View, and `!!` asserts it is
                        // present before calling the handler, which takes a non-null view.
                        onFocusChange { view, isFocus ->
                            AutoCompleteFocusHandler(this@instantAutoCompleteTextView, ui, this@TvInternetUI, ui)(view!!, isFocus)
                        }

                        // The favorites list is fetched once, with the prepaid key, while the view
                        // is built.
                        setAdapter(
                            FavoriteAdapter(
                                viewModel.getFavoriteList(
                                    "Tvinternet_pre"
                                )
                            )
                        )
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_small)
                    }

                    // The text starts empty, so the row takes no visible space until
                    // `ErrorTextObserver` sets a message.
                    val tvErrorCustomerId = textView {
                        id = R.id.tv_error_customer_id
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }.apply {
                        // As with every observer in this method, `ui.owner` is cast to
                        // LifecycleOwner, so the activity must implement it or a
                        // ClassCastException is thrown. The observer is removed when that
                        // lifecycle is destroyed.
                        viewModel.errorCustomerNumber.observe(ui.owner as LifecycleOwner, ErrorTextObserver(this, ui, this@TvInternetUI, ui))
                    }

                    // This is an empty, 1-pixel-high view (raw pixels, not dip). It is passed to
                    // the form constraints as a reference line.
                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams {
                        width = matchParent
                        height = 1
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // A tap anywhere on this card goes to `ProductGroupClickHandler`, because the
                    // click listener sits on the card rather than on the inner title.
                    cardView {
                        id = R.id.cv_tvinternet_product_container
                        layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                            margin = dimen(R.dimen.space_small)
                        }
                        // The dimension resources are integers in pixels, so they are converted to
                        // Float for the card's elevation and corner radius.
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)
                            // The inner background uses the same corner radius as the card, so the
                            // white fill follows the card's rounded edges.
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@constraintLayout.context, R.color.white))
                            }
                            val textDenomTitle = textView {
                                id = R.id.tv_label_denom_tvinternet
                                gravity = Gravity.START
                                this.typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                                textResource = R.string.pdam_text_holder_denom
                                // The bold title starts with a placeholder string and is then
                                // updated from `selectedProductGroup` through
                                // `DenomTitleObserver`.
                                viewModel.selectedProductGroup.observe(ui.owner as LifecycleOwner, DenomTitleObserver(this))
                            }.lparams(matchConstraint, matchConstraint)

                            val ivDropdown = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(wrapContent, wrapContent)
                            // `TitleAndDropDownConstraints` places the title and the dropdown
                            // arrow inside this card. Both are sized by constraints or wrap
                            // content, so their layout depends entirely on this set.
                            applyConstraintSet(TitleAndDropDownConstraints(textDenomTitle, ivDropdown))
                        }.lparams(matchParent, matchParent)
                        // A tap asks the view model to open the product group picker.
                        this.onClick { ProductGroupClickHandler(ui, this@TvInternetUI, ui)(it) }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.also {
                        // The reference is stored only after `lparams` have been applied, so code
                        // reading `productGroupText` gets the fully configured card.
                        productGroupText = it
                    }

                    // The card starts GONE, so the constraint layout collapses it for any view
                    // anchored to it. It only appears once `denomViewVisibility` emits through
                    // `CardVisibilityObserver`.
                    cardView {
                        id = R.id.cv_tvinternet_selected_denom
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        visibility = View.GONE
                        viewModel.denomViewVisibility.observe(ui.owner as LifecycleOwner, CardVisibilityObserver(this))
                        constraintLayout {
                            id = R.id.constraint_layout_denom
                            padding = dimen(R.dimen.space_big)
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@constraintLayout.context, R.color.white))
                            }
                            // The denomination name and price labels start with the same
                            // placeholder string until `TitlePriceObserver` fills them.
                            val tvLabelSelectedDenom = textView {
                                id = R.id.tv_label_selected_denom_tvinternet
                                gravity = Gravity.START
                                this.typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                                textResource = R.string.pdam_text_holder_denom
                            }.lparams(matchConstraint, matchConstraint)

                            val tvLabelSelectedDenomPrice = textView {
                                id = R.id.tv_label_selected_denom_price_tvinternet
                                gravity = Gravity.START
                                textSizeDimen = R.dimen.text_size_small
                                textColorResource = R.color.charcoal
                                textResource = R.string.pdam_text_holder_denom
                            }.lparams(matchConstraint, matchConstraint)

                            val ivDropdownSelectedDenom = imageView {
                                id = R.id.iv_dropdown_selected_denom
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(wrapContent, wrapContent)

                            // The price comes formatted for the current source of funds.
                            viewModel.selectedTvInternetDenom.observe(ui.owner as LifecycleOwner,
                                TitlePriceObserver(this, tvLabelSelectedDenom, tvLabelSelectedDenomPrice))
                            // `PriceConstraints` lays out the name, the price under it and the
                            // dropdown arrow inside the card.
                            applyConstraintSet(PriceConstraints(tvLabelSelectedDenom, ivDropdownSelectedDenom, tvLabelSelectedDenomPrice))
                        }.lparams(matchParent, matchParent)

                        // Tapping the selected denomination card goes to `DenomClickHandler`,
                        // separate from the product group card's handler.
                        this.onClick { DenomClickHandler(ui, this@TvInternetUI, ui)(it) }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium)
                    }.also {
                        denomPrepaidText = it
                    }

                    // The image has no observer of its own. `EmptyStateObserver` receives it
                    // together with the text below, so one `inquiryVisibility` value drives both.
                    val ivEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }.lparams(wrapContent, wrapContent)

                    val tvEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.tv_prepaid_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }.apply {
                        viewModel.inquiryVisibility.observe(ui.owner as LifecycleOwner, EmptyStateObserver(this, ivEmptyState))
                    }

                    // The message starts GONE. Its visibility and its text are driven by two
                    // separate LiveData sources: `insufficientBalanceVisibility` and `sofLd`.
                    val tvErrorInsufficientBalance = textView {
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        typeface = Typeface.DEFAULT
                        gravity = Gravity.CENTER
                        textColorResource = R.color.apple
                        textResource = R.string.ptppob_not_enough_balance
                        visibility = View.GONE
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.apply {
                        viewModel.insufficientBalanceVisibility.observe(ui.owner as LifecycleOwner, InsufficientBalanceVisibilityObserver(this))
                        // The message names the source of funds when PUT is allowed.
                        viewModel.sofLd.observe(
                                ui.owner as LifecycleOwner,
                                InsufficientBalanceObserver(this@apply, ui, this@TvInternetUI, ui)
                        )
                    }

                    // `btnNext` is also handed to `LoadingObserver`, so the loading state can
                    // affect the button as well as the spinner.
                    val btnNext = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pulsa_btn_text_selanjutnya
                        // StateListDrawable picks the first entry whose states match the view.
                        // When `buttonNextEnable` emits false, the view lacks state_enabled and
                        // the first entry matches, showing the 50%-alpha blue. When it emits true,
                        // only the second entry matches, showing solid blue.
                        backgroundDrawable = StateListDrawable().apply {
                            // A negated attribute means "not enabled". This is how the disabled
                            // state is expressed in a StateListDrawable.
                            val statesDisabled = intArrayOf(-android.R.attr.state_enabled)
                            val disabledDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            }
                            addState(statesDisabled, disabledDrawable)
                            val statesEnabled = intArrayOf(android.R.attr.state_enabled)
                            val enabledDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            }
                            addState(statesEnabled, enabledDrawable)
                        }
                        // Only `EnabledObserver` changes `isEnabled`, which in turn selects
                        // between the two backgrounds above.
                        viewModel.buttonNextEnable.observe(ui.owner as LifecycleOwner, EnabledObserver(this))
                        // The button only forwards the tap to the view model.
                        onClick { InquiryAction(ui, this@TvInternetUI, ui)(this, it) }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }

                    // The spinner uses the same blue rounded background as the enabled button and
                    // starts GONE. Its size comes entirely from the form constraints, which
                    // receive both `pbLoading` and `btnNext`.
                    val pbLoading = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        // The vertical padding keeps the indeterminate spinner inset within the
                        // blue background.
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE
                    }.lparams{
                        width = matchConstraint
                        height = matchConstraint
                    }.apply {
                        // While loading, the spinner takes the button's place.
                        viewModel.isLoading.observe(ui.owner as LifecycleOwner, LoadingObserver(this, btnNext))
                    }

                    // The tab layout's listener is given the input field and the empty-state text,
                    // so switching tabs can act on both.
                    val tabLayoutPln = tabLayout(R.style.Base_TabLayout) {
                        id = R.id.tab_layout_pln
                        // The indicator line matches the width of the tab's content instead of the
                        // full tab width.
                        setTabIndicatorFullWidth(false)

                        // set Tab Layout Listener
                        addOnTabSelectedListener(TabSelectedListener(this, inputNumberId, tvEmptyState, ui, this@TvInternetUI, ui))

                        val tabPrepaid = newTab().apply {
                            this.setText(R.string.tv_internet_prabayar)
                        }
                        val tabPostpaid = newTab().apply {
                            this.setText(R.string.pln_paska_bayar)
                        }
                        addTab(tabPrepaid)
                        addTab(tabPostpaid)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // This spacer is sized by constraints in both directions and is passed to the
                    // form constraints.
                    val spaceView = space {
                        id = R.id.space
                    }.lparams(
                            matchConstraint,
                            matchConstraint
                    )

                    // The logo is added before the constraint set is applied, which is after every
                    // form widget has been created.
                    bottomB2BLogo(isB2B)

                    // This must be the last step: the constraint set refers to the views passed in
                    // and to their ids, and a view added after this call would be placed by none
                    // of these constraints.
                    applyConstraintSet(TvInternetFormConstraints(
                        this, viewWhiteBackground, viewBarrier, ptBalanceView, tabLayoutPln, tvLabelNoMeter, inputNumberId,
                        tvErrorCustomerId, tvErrorInsufficientBalance, btnNext, pbLoading, ivEmptyState, tvEmptyState, spaceView,
                        ui, this@TvInternetUI, ui
                    ))
                }.lparams {
                    width = matchParent
                    height = matchParent
                }
            }.lparams {
                // This works only because the header layout's id is set above. Without an id,
                // BELOW would have no anchor and the scroll view would overlap the toolbar.
                addRule(RelativeLayout.BELOW, rootLayout.id)
                width = matchParent
                height = matchParent
            }
        }
    }

}
