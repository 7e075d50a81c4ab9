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
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone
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
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.tabLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Builds the TV/internet bill-payment screen in code: a toolbar, then a scrolling form with the
 * balance, prepaid/postpaid tabs, customer number, product group, selected denomination and a
 * continue button. Every observer uses ui.owner as the LifecycleOwner, so the cast throws if the
 * owner is not one. isB2B only decides what bottomB2BLogo adds at the bottom.
 */
class TvInternetUI(val viewModel : TvInternetViewModel, private val isB2B : Boolean = false) :
    BasePpobUI<TvInternetActivity>() {

    companion object {
        /**
         * The tab positions depend on the order of addTab below: prepaid is added first (index 0)
         * and postpaid second (index 1). Reordering the tabs without changing these values swaps
         * what each tab does.
         */
        const val TAB_POST = 1
        const val TAB_PRE = 0
    }

    /**
     * Both cards are set inside createView through also { }. Any read before createView runs
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var denomPrepaidText: CardView
    internal lateinit var productGroupText: CardView

    override fun createView(ui: AnkoContext<TvInternetActivity>): View {
        return ui.relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            val rootLayout = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout
                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    height = dip(56)
                }
            }.lparams {
                width = matchParent
                height = wrapContent
            }

            nestedScrollView {
                id = R.id.nested_scroll_view
                // Stretches the constraint layout to at least the viewport height. Without this,
                // the spacer and the views tied to the parent bottom collapse when the content is
                // short.
                isFillViewport = true
                constraintLayout {
                    // Added first, so it is drawn behind everything. Its constraints make it cover
                    // everything from the balance view down to the bottom.
                    val viewWhiteBackground = view {
                        backgroundColorResource = R.color.white
                        id = R.id.view_white_background
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    val balancePtView = BalanceView(viewModel.putStatus)
                    // the balance component builds its own layout, which is then added to this constraint layout
                    val ptBalanceView = ankoView({ ctx ->
                        balancePtView.createView(AnkoContext.create(ctx)) as ConstraintLayout
                    }, 0) {
                        id = R.id.pt_balance_view
                        // The LiveData may have no value yet. In that case a zero placeholder is
                        // shown for the current source of funds: a Long for EMONEY and a String
                        // for PUT, matching each setter. Any other source shows nothing.
                        when(val sof = viewModel.userBalanceSof.value) {
                            null -> when(viewModel.getSOF()) {
                                SOF.EMONEY -> balancePtView.setEmoney(0L)
                                SOF.PUT -> balancePtView.setPut("0")
                                else -> {}
                            }
                            else -> when(sof.first) {
                                SOF.EMONEY -> balancePtView.setEmoney(sof.second)
                                SOF.PUT -> balancePtView.setPut(sof.second)
                                else -> {}
                            }
                        }
                        // Later balance updates arrive here. Sources other than EMONEY and PUT are
                        // ignored.
                        viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner,
                            Observer {
                                when(it.first) {
                                    SOF.EMONEY -> balancePtView.setEmoney(it.second)
                                    SOF.PUT -> balancePtView.setPut(it.second)
                                    else -> {}
                                }
                            }
                        )
                        balancePtView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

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

                    val inputNumberId = instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_meter_tvinternet
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        // DialerKeyListener, used as an InputFilter, drops any character that is
                        // not a dialer character. LengthFilter then caps the input at 13
                        // characters, including pasted text.
                        filters = arrayOf(
                            DialerKeyListener.getInstance(),
                            InputFilter.LengthFilter(13)
                        )
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_text_nomor_pelanggan
                        // Suggestions appear after one character.
                        this.threshold = 1
                        this.isFocusable = true
                        this.isClickable = true

                        // importantForAutofill only exists from API 26. On older devices autofill
                        // is not blocked here.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        textChangedListener {
                            afterTextChanged {
                                // This fires on every edit, including programmatic ones such as
                                // clearing the field on a tab change.
                                viewModel.onInputtedCustomerNumber(text)
                            }
                        }

                        // Returning false lets the touch continue to normal handling, so focus and
                        // cursor placement still work after the dropdown opens.
                        setOnTouchListener { _, _ ->
                            showDropDown()
                            false
                        }

                        onFocusChange { view, isFocus ->
                            if(isFocus) {
                                showDropDown()
                            }
                        }

                        // Suggestions come from the favorites stored under the prepaid key. The
                        // same key is used again when the prepaid tab is reselected.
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
                        // The error text stays empty until the view model emits a message.
                        viewModel.errorCustomerNumber.observe(
                                ui.owner as LifecycleOwner,
                                Observer {
                                    this@apply.text = it.withContext(ui.ctx)
                                }
                        )
                    }

                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams {
                        width = matchParent
                        // The height is 1 raw pixel, not dip. The view only sets spacing between
                        // the customer-id error and the product group card.
                        height = 1
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    cardView {
                        id = R.id.cv_tvinternet_product_container
                        layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                            margin = dimen(R.dimen.space_small)
                        }
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)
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
                                // The placeholder title is replaced by the product group name each
                                // time one is selected.
                                viewModel.selectedProductGroup.observe(ui.owner as LifecycleOwner, Observer {
                                    text = it.productGroup
                                })
                            }.lparams(matchConstraint, matchConstraint)

                            val ivDropdown = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(wrapContent, wrapContent)
                            applyConstraintSet {
                                textDenomTitle {
                                    connect(
                                        START to START of PARENT_ID,
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID
                                    )
                                }
                                ivDropdown {
                                    connect(
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID,
                                        END to END of PARENT_ID,
                                        START to END of textDenomTitle
                                    )
                                }
                            }
                        }.lparams(matchParent, matchParent)
                        // A tap asks the view model to open the product group picker.
                        this.onClick {
                            viewModel.openListProductGroupScreen()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.also {
                        productGroupText = it
                    }

                    cardView {
                        id = R.id.cv_tvinternet_selected_denom
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        // Hidden until denomViewVisibility emits. It stays GONE if nothing is ever
                        // posted.
                        visibility = View.GONE
                        viewModel.denomViewVisibility.observe(
                            ui.owner as LifecycleOwner,
                            Observer {
                                this.visibility = it.toVisibilityGone()
                            }
                        )
                        constraintLayout {
                            id = R.id.constraint_layout_denom
                            padding = dimen(R.dimen.space_big)
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@constraintLayout.context, R.color.white))
                            }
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

                            viewModel.selectedTvInternetDenom.observe(
                                ui.owner as LifecycleOwner,
                                Observer {
                                tvLabelSelectedDenom.text = it.first
                                // The price comes formatted for the current source of funds.
                                tvLabelSelectedDenomPrice.text = it.second
                            }
                            )
                            applyConstraintSet {
                                tvLabelSelectedDenom {
                                    connect(
                                        START to START of PARENT_ID,
                                        TOP to TOP of PARENT_ID
                                    )
                                }
                                // The price sits under the product name and pins to the card
                                // bottom, so the two lines stack to fill the card's height.
                                tvLabelSelectedDenomPrice {
                                    connect(
                                        TOP to BOTTOM of tvLabelSelectedDenom,
                                        START to START of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID
                                    )
                                }
                                ivDropdownSelectedDenom {
                                    connect(
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID,
                                        END to END of PARENT_ID,
                                        START to END of tvLabelSelectedDenom
                                    )
                                }
                            }
                        }.lparams(matchParent, matchParent)

                        this.onClick {
                            viewModel.openListDenomScreen()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium)
                    }.also {
                        denomPrepaidText = it
                    }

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
                        // One visibility value drives both the empty-state image and this text, so
                        // they always show and hide together.
                        viewModel.inquiryVisibility.observe(
                                ui.owner as LifecycleOwner,
                                Observer {
                                    ivEmptyState.visibility = it.toVisibility()
                                    this@apply.visibility = it.toVisibility()
                                }
                        )
                    }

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
                        viewModel.insufficientBalanceVisibility.observe(
                                ui.owner as LifecycleOwner,
                                Observer {
                                    this@apply.visibility = it.toVisibilityGone()
                                }
                        )
                        // The message names the source of funds when PUT is allowed.
                        viewModel.sofLd.observe(
                                ui.owner as LifecycleOwner,
                                InsufficientBalanceObserver(this@apply, ui, this@TvInternetUI, ui)
                        )
                    }

                    val btnNext = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pulsa_btn_text_selanjutnya
                        backgroundDrawable = StateListDrawable().apply {
                            // A negative attribute means "state absent", so this entry matches
                            // only while the button is disabled. The two entries never overlap, so
                            // either can match first.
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
                        // The button starts enabled, using the default View state, until
                        // buttonNextEnable emits.
                        viewModel.buttonNextEnable.observe(
                            ui.owner as LifecycleOwner,
                            Observer {
                                isEnabled = it
                            }
                        )
                        // The button only forwards the tap to the view model.
                        onClick {
                            viewModel.inquiry()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }

                    // Added after the button, with all four sides tied to btnNext and
                    // matchConstraint in both directions. The spinner therefore covers exactly the
                    // button's area.
                    val pbLoading = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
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
                        viewModel.isLoading.observe(
                            ui.owner as LifecycleOwner,
                            Observer {
                                this@apply.visibility = it.toVisibilityGone()

                                // The button text is blanked while loading so only the spinner
                                // shows on the button. Otherwise the text is restored.
                                if(it) {
                                    btnNext.text = ""
                                } else {
                                    btnNext.setText(R.string.ptppob_text_continue)
                                }
                            }
                        )
                    }

                    val tabLayoutPln = tabLayout(R.style.Base_TabLayout) {
                        id = R.id.tab_layout_pln
                        setTabIndicatorFullWidth(false)

                        // set Tab Layout Listener
                        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            // Reselecting a tab does nothing, so tapping the active tab does not
                            // clear the input.
                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                            }

                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                // A null tab throws here. Positions other than the two constants
                                // are ignored.
                                when(tab!!.position) {
                                    TAB_POST -> {
                                        viewModel.onSelectedProductType(TvInternetViewModel.POSTPAID)
                                    }

                                    // Switching to prepaid clears the customer number and rebuilds
                                    // the favorites adapter from a fresh getFavoriteList call.
                                    // Clearing the text also triggers afterTextChanged, which
                                    // posts to editableEvent. Switching to postpaid keeps the
                                    // typed number.
                                    TAB_PRE -> {
                                        inputNumberId.clearListSelection()
                                        inputNumberId.text = null
                                        inputNumberId.setText("")
                                        inputNumberId.setAdapter(
                                            null
                                        )
                                        inputNumberId.setAdapter(
                                            FavoriteAdapter(
                                                viewModel.getFavoriteList("Tvinternet_pre")
                                            )
                                        )
                                        viewModel.onSelectedProductType(TvInternetViewModel.PREPAID)
                                    }
                                }
                            }
                        })

                        // The add order sets the tab positions: prepaid is 0 (TAB_PRE) and
                        // postpaid is 1 (TAB_POST).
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

                    val spaceView = space {
                        id = R.id.space
                    }.lparams(
                            matchConstraint,
                            matchConstraint
                    )

                    bottomB2BLogo(isB2B)

                    // The vertical order is: balance, tabs, label, input, error, barrier, product
                    // group, denomination, balance error, button, spacer. Each view's top hangs on
                    // the bottom of the previous one, so a GONE view collapses and the rest move
                    // up.
                    applyConstraintSet {
                        viewWhiteBackground {
                            connect(
                                    TOP to BOTTOM of ptBalanceView,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    BOTTOM to BOTTOM of PARENT_ID
                            )
                        }

                        // The balance view has width matchConstraint, so tying both START and END
                        // to the parent is needed for it to span the full width.
                        ptBalanceView {
                            connect(
                                    START to START of PARENT_ID,
                                    TOP to TOP of PARENT_ID,
                                    END to END of PARENT_ID
                            )
                        }

                        tabLayoutPln {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of ptBalanceView
                            )
                        }

                        tvLabelNoMeter {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of tabLayoutPln
                            )
                        }

                        inputNumberId {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of tvLabelNoMeter
                            )
                        }

                        tvErrorCustomerId {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of inputNumberId
                            )
                        }

                        viewBarrier {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of tvErrorCustomerId
                            )
                        }

                        productGroupText {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of viewBarrier
                            )
                        }

                        denomPrepaidText {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of productGroupText
                            )
                        }

                        tvErrorInsufficientBalance {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of denomPrepaidText
                            )
                        }

                        btnNext {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of tvErrorInsufficientBalance
                            )
                        }

                        // The spinner is tied only to the button, so it follows the button
                        // wherever the button moves.
                        pbLoading {
                            connect(
                                    START to START of btnNext,
                                    END to END of btnNext,
                                    TOP to TOP of btnNext,
                                    BOTTOM to BOTTOM of btnNext
                            )
                        }

                        // The spacer soaks up the height left between the button and the bottom of
                        // the viewport. The empty-state image uses it as its lower anchor.
                        spaceView {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of btnNext,
                                    BOTTOM to BOTTOM of PARENT_ID
                            )
                        }

                        // Centred vertically between the product group card and the bottom of the
                        // layout. It overlaps the views in that range when both are visible.
                        ivEmptyState {
                            connect(
                                    START to START of PARENT_ID,
                                    TOP to BOTTOM of productGroupText,
                                    END to END of PARENT_ID,
                                    BOTTOM to BOTTOM of spaceView
                            )
                        }

                        tvEmptyState {
                            connect(
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    TOP to BOTTOM of ivEmptyState
                            )
                        }
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                }
            }.lparams {
                // Puts the scroll area under the toolbar container so the toolbar never scrolls
                // off or covers the form.
                addRule(RelativeLayout.BELOW, rootLayout.id)
                width = matchParent
                height = matchParent
            }
        }
    }

}
