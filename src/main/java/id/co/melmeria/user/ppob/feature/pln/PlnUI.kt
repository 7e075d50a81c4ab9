/*
 * Builds the PLN payment screen in code with Anko: a toolbar header above a scrolling constraint
 * layout that holds a balance card, meter number input with a favourites dropdown, error text, a
 * denomination grid, an insufficient-balance message, a next button with a loader over it,
 * prepaid/postpaid tabs and an empty state. Each widget observes one LiveData of viewModel or gets
 * one listener, and each observer and listener is its own class that receives ui and this PlnUI,
 * so it can reach the fields set here. Widget positions are not set in lparams but by one
 * constraint set applied after every view exists.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView


import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.extensions.setOnSupporItemClickListener
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.InstantAutoCompleteTextView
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
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.tabLayout
import org.jetbrains.ankox.recyclerview.v7.recyclerView
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * isB2B is read only by bottomB2BLogo near the end of the layout. viewModel is internal rather
 * than private, so other classes in the module can read it through this PlnUI.
 */
class PlnUI(internal val viewModel: PlnViewModel, private val isB2B: Boolean = false) : BasePpobUI<PlnActivity>(){

    /**
     * These match the order in which the tabs are added below: the token tab goes in first at
     * position 0 and the postpaid tab second at position 1.
     */
    companion object {
        const val TAB_PRE = 0
        const val TAB_POST = 1
    }

    /**
     * These four are assigned inside createView through apply blocks. Reading one before
     * createView has built it throws UninitializedPropertyAccessException.
     */
    lateinit var inputNumberId: InstantAutoCompleteTextView
    lateinit var textNumberId: TextView
    lateinit var listDenom: RecyclerView
    lateinit var imagePlnEmptyState: ImageView

    /**
     * Returns the root RelativeLayout. Each observer registered here is tied to ui.owner cast to
     * LifecycleOwner, so the cast fails at runtime if the owner is not a lifecycle owner.
     */
    override fun createView(ui: AnkoContext<PlnActivity>): View = with(ui) {
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // The header needs an id: the scroll view below anchors to it with
            // RelativeLayout.BELOW, and that rule can only point at a view with an id.
            val headerLayout = relativeLayout {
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

            // isFillViewport stretches the constraint layout to at least the visible height. This
            // lets the match-parent child and the bottom space fill the screen when the form is
            // short.
            nestedScrollView {
                id = R.id.nested_scroll_view
                isFillViewport = true

                constraintLayout{
                    // Its height is matchConstraint, so its vertical extent comes from the
                    // constraint set at the end and not from this block.
                    val whiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams{
                        width = matchParent
                        height = matchConstraint
                    }

                    // The same BalanceView instance supplies the added layout, the balance
                    // observer and the click listener, so updates land on the card that is
                    // actually shown.
                    val balanceView = BalanceView(viewModel.putStatus)

                    // The balance component builds its own layout, which is then added to this constraint layout
                    val balanceLayout = ankoView({ ctx -> balanceView.createView(AnkoContext.create(ctx)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view

                        // Each balance fills the card, zero for the current source until one arrives.
                        viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner, PlnBalanceObserver(balanceView, ui, this@PlnUI, ui))

                        balanceView.onBalanceClicked(PlnPutStatusListener(ui, this@PlnUI, ui))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    textView {
                        id = R.id.tv_label_no_meter
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.pln_text_nomor_meter_pelanggan
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_small)
                    }.apply {
                        textNumberId = this
                    }

                    instantAutoCompleteTextView{
                        id = R.id.auto_complete_no_meter_pelanggan
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        // Setting filters replaces any existing ones. DialerKeyListener keeps only
                        // dialer characters, and LengthFilter caps the text at 12, so pasting 13
                        // digits keeps the first 12.
                        val chars = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(12))
                        filters = chars
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        // A threshold of 1 lets the favourites dropdown filter and show after a
                        // single typed character.
                        threshold = 1
                        isFocusable = true
                        isClickable = true

                        // importantForAutofill only exists from API 26, hence the version guard.
                        // On older devices autofill is simply left alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        // Every edit goes to the view model, which checks the number and the
                        // next button.
                        textChangedListener(init = PlnNumberWatcherSetup(this, ui, this@PlnUI, ui))

                        setOnTouchListener(InstantAutoCompleteTouchListener(this))

                        // A new PlnDropDownVisibilityHandler is built on every focus change,
                        // gaining and losing alike, and receives the current hasFocus value.
                        onFocusChange { _, hasFocus ->
                            PlnDropDownVisibilityHandler(this@instantAutoCompleteTextView, ui, this@PlnUI, ui)
                                .onVisibilityChanged(this@instantAutoCompleteTextView, hasFocus)
                        }

                        // The favourites list is read once, at build time, with the "PLN_pre" key.
                        setAdapter(FavoriteAdapter(viewModel.getFavoriteList("PLN_pre")))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.apply {
                        inputNumberId = this
                    }

                    val errorCustomerId = textView{
                        id = R.id.tv_error_customer_id
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple

                        // The text starts empty and is replaced with every emitted error.
                        viewModel.customerIdError.observe(ui.owner as LifecycleOwner, PlnErrorObserver(this, ui, this@PlnUI, ui))
                    }.lparams{
                        width = matchConstraint
                        height = wrapContent
                    }

                    // It is 1 pixel high (not dip) and has no background. It serves only as a
                    // reference line for the constraint set.
                    val barrierView = view {
                        id = R.id.view_barrier
                    }.lparams(matchParent, 1 ){
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Kept in a local because the denomination group below lists its id.
                    val labelNominal = textView{
                        id = R.id.tv_label_nominal
                        textSizeDimen = R.dimen.text_size_big
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.charcoal
                        textResource = R.string.ppob_tv_text_pilihan_nominal
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }

                    recyclerView{
                        id = R.id.rv_denom

                        // The adapter is held only by the RecyclerView. The list observer gets the
                        // RecyclerView itself, not this local.
                        val denomAdapter = PlnListDenomAdapter()
                        adapter = denomAdapter

                        // Three columns, so for example seven denominations take three rows, the
                        // last holding one item.
                        layoutManager = GridLayoutManager(context, 3)

                        setOnSupporItemClickListener(PlnDenomClickListener(ui, this@PlnUI, ui))

                        // Each emission replaces the adapter data wholesale.
                        viewModel.denomListLd.observe(ui.owner as LifecycleOwner, PlnDenomListObserver(this, ui, this@PlnUI, ui))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.apply {
                        listDenom = this
                    }

                    // Starts GONE, and stays hidden until the insufficientBalance observer changes
                    // it.
                    val insufficientBalanceText = textView{
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        typeface = Typeface.DEFAULT
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        textColorResource = R.color.apple
                        textResource = R.string.ptppob_not_enough_balance
                        visibility = View.GONE

                        viewModel.insufficientBalance.observe(ui.owner as LifecycleOwner, PlnInsufficientBalanceObserver(this))

                        // Each source of funds reprices the list and rewords the message.
                        viewModel.sofLd.observe(ui.owner as LifecycleOwner, PlnSofObserver(this, ui, this@PlnUI, ui))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }

                    val btnNext = button{
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pulsa_btn_text_selanjutnya

                        // The background follows the enabled state: the pt_blue_alpha_50 colour
                        // when disabled and pt_blue when enabled, with the same corner radius.
                        // Toggling isEnabled from the nextEnabled observer therefore changes the
                        // look with no further code.
                        backgroundDrawable = StateListDrawable().apply {
                            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                                setShape(GradientDrawable.RECTANGLE)
                                setCornerRadius(dimen(R.dimen.corner_radius).toFloat())
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            })
                            addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                                setShape(GradientDrawable.RECTANGLE)
                                setCornerRadius(dimen(R.dimen.corner_radius).toFloat())
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            })
                        }

                        // The inquiry uses the number last passed to onNumberIdChanged.
                        onClick { _ ->
                            PlnInquiryAction(ui, this@PlnUI, ui)()
                        }

                        viewModel.nextEnabled.observe(ui.owner as LifecycleOwner, PlnNextButtonObserver(this))

                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        topMargin = dimen(R.dimen.space_big)
                    }

                    // Padding, shape and colour copy the button's enabled look, so the loader
                    // reads as the button in a busy state. It starts GONE.
                    val progressLoading = progressBar(R.style.AppTheme_Inverse){
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))

                        backgroundDrawable = GradientDrawable().apply {
                            setShape(GradientDrawable.RECTANGLE)
                            setCornerRadius(dimen(R.dimen.corner_radius).toFloat())
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE
                    }.lparams{
                        width = matchConstraint
                        height = matchConstraint
                    }.apply {
                        // The button becomes INVISIBLE rather than GONE so it keeps its size: the
                        // loader takes its bounds from the button.
                        viewModel.isLoading().observe(ui.owner as LifecycleOwner, PlnLoadingObserver(this, btnNext))
                    }

                    // This tab layout must be built after textNumberId, inputNumberId and btnNext.
                    // The listener is registered before addTab, and adding the first tab to an
                    // empty TabLayout selects it and fires onTabSelected at once, which reads
                    // those views.
                    val plnTabLayout = tabLayout(R.style.Base_TabLayout) {
                        id = R.id.tab_layout_pln
                        // With full width off, the tab indicator spans only the tab's content, not
                        // the whole tab.
                        setTabIndicatorFullWidth(false)

                        // The listener gets btnNext directly, since no field holds the button.
                        addOnTabSelectedListener(PlnTabSelectedListener(this, btnNext, ui, this@PlnUI, ui))

                        val tokenTab = newTab().apply {
                            setText(R.string.pln_text_token)
                        }

                        val postpaidTab = newTab().apply {
                            setText(R.string.pln_paska_bayar)
                        }

                        // The order of these two calls fixes the positions that TAB_PRE and
                        // TAB_POST refer to.
                        addTab(tokenTab)
                        addTab(postpaidTab)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // It is wrap-content in both directions, so the image keeps its drawable size;
                    // its place comes from the constraint set.
                    imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dimen(R.dimen.space_big)
                    }.apply {
                        imagePlnEmptyState = this
                    }

                    val emptyStateText = textView{
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.pln_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    group {
                        id = R.id.group_empty_state
                        referencedIds = intArrayOf(emptyStateText.id, imagePlnEmptyState.id)

                        viewModel.emptyStateVisibility.observe(ui.owner as LifecycleOwner, PlnUi12GroupObserver(this))
                    }

                    group {
                        // Starts GONE, so the nominal label and the grid stay hidden until
                        // denomStateVisibility emits a visible state. While the group is applied,
                        // its visibility overrides whatever the two member views set themselves.
                        id = R.id.group_denom_pln
                        visibility = View.GONE
                        referencedIds = intArrayOf(labelNominal.id, listDenom.id)

                        viewModel.denomStateVisibility.observe(ui.owner as LifecycleOwner, PlnUi13GroupObserver(this))
                    }

                    // Zero-size by lparams; its extent comes entirely from the constraints.
                    val bottomSpace = space{
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    // Passes isB2B so the helper decides whether the logo is shown.
                    bottomB2BLogo(isB2B)

                    // Must run last: the constraint set refers to views built above, and any view
                    // added after it would get no constraints. Views not passed in by local, such
                    // as the input and the grid, can be reached through this PlnUI's fields.
                    applyConstraintSet(PlnFormConstraints(
                        this, whiteBackground, barrierView, balanceLayout, plnTabLayout, errorCustomerId, labelNominal,
                        insufficientBalanceText, btnNext, progressLoading, emptyStateText, bottomSpace, ui, this@PlnUI, ui
                    ))
                }.lparams {
                    width = matchParent
                    height = matchParent
                }

            }.lparams {
                // Puts the scroll area under the header rather than behind it. Without this rule
                // both children would start at the top of the RelativeLayout.
                addRule(RelativeLayout.BELOW, headerLayout.id)
                width = matchParent
                height = matchParent
            }
        }
    }

}
