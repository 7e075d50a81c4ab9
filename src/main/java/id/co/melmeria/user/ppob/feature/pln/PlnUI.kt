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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import id.co.melmeria.user.model.SOF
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
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.tabLayout
import org.jetbrains.ankox.recyclerview.v7.recyclerView
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Builds the PLN payment screen with a prepaid and a postpaid tab; isB2B is only passed on to
 * bottomB2BLogo at the bottom of the scroll content.
 */
class PlnUI(internal val viewModel: PlnViewModel, private val isB2B: Boolean = false) : BasePpobUI<PlnActivity>(){

    /**
     * These values must match the order in which the tabs are added below: the token tab is added
     * first (index 0) and the postpaid tab second (index 1).
     */
    companion object {
        const val TAB_PRE = 0
        const val TAB_POST = 1
    }

    /**
     * These are assigned inside createView and read later by listeners. Reading them before
     * createView has run throws UninitializedPropertyAccessException.
     */
    lateinit var inputNumberId: InstantAutoCompleteTextView
    lateinit var textNumberId: TextView
    lateinit var listDenom: RecyclerView
    lateinit var imagePlnEmptyState: ImageView

    override fun createView(ui: AnkoContext<PlnActivity>): View = with(ui) {
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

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

            nestedScrollView {
                id = R.id.nested_scroll_view
                isFillViewport = true

                constraintLayout{
                    val whiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams{
                        width = matchParent
                        height = matchConstraint
                    }

                    val balanceView = BalanceView(viewModel.putStatus)

                    // The balance component builds its own layout, which is then added to this constraint layout
                    val balanceLayout = ankoView({ ctx -> balanceView.createView(AnkoContext.create(ctx)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view

                        // This seeds the balance view from the current value. When there is none
                        // yet, zero is shown for the active source of funds. Any other source
                        // leaves the view unchanged.
                        val balance = viewModel.userBalanceSof.value
                        if (balance == null){
                            when(viewModel.getSOF()){
                                SOF.EMONEY -> balanceView.setEmoney(0)
                                SOF.PUT -> balanceView.setPut("0")
                                else -> {}
                            }
                        } else {
                            when(balance.first){
                                SOF.EMONEY -> balanceView.setEmoney(balance.second)
                                SOF.PUT -> balanceView.setPut(balance.second)
                                else -> {}
                            }
                        }

                        // Null values are ignored. ui.owner must be a LifecycleOwner or the cast
                        // throws ClassCastException.
                        viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner, Observer { selected ->
                            if (selected != null) {
                                when (selected.first) {
                                    SOF.EMONEY -> balanceView.setEmoney(selected.second)
                                    SOF.PUT -> balanceView.setPut(selected.second)
                                    else -> {}
                                }
                            }
                        })

                        balanceView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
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
                        // DialerKeyListener also acts as an InputFilter, so only dialer characters
                        // get through, and LengthFilter caps the input at 12 characters. Assigning
                        // filters replaces any filters the view already had.
                        val chars = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(12))
                        filters = chars
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        // Favourite suggestions appear after a single typed character.
                        threshold = 1
                        isFocusable = true
                        isClickable = true

                        // IMPORTANT_FOR_AUTOFILL_NO only exists from API 26, so the call is
                        // guarded to keep older devices from failing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        // Every edit goes to the view model, which checks the number and the
                        // next button.
                        textChangedListener {
                            onTextChanged { charSequence, _, _, _ ->
                                viewModel.onNumberIdChanged(charSequence)
                            }
                        }

                        // Input is switched off while the touch is handled so that the soft keyboard stays hidden
                        setOnTouchListener { _, event ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // The input type is TYPE_NULL only while the touch is processed,
                                // so the keyboard does not open, and the numeric type is restored
                                // right after. Returning true consumes the event so the default
                                // handling does not run again. Below API 19 the touch is consumed
                                // and nothing else happens.
                                inputType = InputType.TYPE_NULL
                                onTouchEvent(event)
                                inputType = InputType.TYPE_CLASS_NUMBER
                            }
                            true
                        }

                        // Gaining focus opens the favourites dropdown even before anything is
                        // typed.
                        onFocusChange { _, hasFocus ->
                            if (hasFocus){
                                showDropDown()
                            }
                        }

                        // The favourites adapter is set once with "PLN_pre". The tab listener
                        // below does not replace it.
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

                        // The text starts empty and is replaced with every emitted error,
                        // including null.
                        viewModel.customerIdError.observe(ui.owner as LifecycleOwner, Observer { error ->
                            text = error?.withContext(ctx)
                        })
                    }.lparams{
                        width = matchConstraint
                        height = wrapContent
                    }

                    // The height of 1 is in raw pixels, not dip. This view is the shared anchor
                    // for both the denomination section and the empty state.
                    val barrierView = view {
                        id = R.id.view_barrier
                    }.lparams(matchParent, 1 ){
                        topMargin = dimen(R.dimen.space_medium)
                    }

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

                        val denomAdapter = PlnListDenomAdapter()
                        adapter = denomAdapter

                        // Denominations are laid out three per row.
                        layoutManager = GridLayoutManager(context, 3)

                        setOnSupporItemClickListener(PlnDenomClickListener(ui, this@PlnUI, ui))

                        // Each emission replaces the adapter data wholesale.
                        viewModel.denomListLd.observe(ui.owner as LifecycleOwner, Observer { denoms ->
                            denomAdapter.updateList(denoms)
                            denomAdapter.notifyDataSetChanged()
                        })
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                    }.apply {
                        listDenom = this
                    }

                    val insufficientBalanceText = textView{
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        typeface = Typeface.DEFAULT
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        textColorResource = R.color.apple
                        textResource = R.string.ptppob_not_enough_balance
                        visibility = View.GONE

                        viewModel.insufficientBalance.observe(ui.owner as LifecycleOwner, Observer { insufficient ->
                            visibility = if (insufficient == true) View.VISIBLE else View.GONE
                        })

                        // Any change of source of funds hides the message, whatever the value,
                        // until insufficientBalance emits again.
                        viewModel.sofLd.observe(ui.owner as LifecycleOwner, Observer {
                            visibility = View.GONE
                        })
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

                        // StateListDrawable uses the first state that matches. -state_enabled
                        // matches a disabled button, so the faded colour is shown while disabled
                        // and the full colour otherwise.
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
                            viewModel.inquiry()
                        }

                        // A null value counts as disabled.
                        viewModel.nextEnabled.observe(ui.owner as LifecycleOwner, Observer { enabled ->
                            isEnabled = enabled == true
                        })

                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        topMargin = dimen(R.dimen.space_big)
                    }

                    // The loader is constrained to all four edges of the button with
                    // matchConstraint in both directions, so it covers exactly the button's area.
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
                        viewModel.isLoading().observe(ui.owner as LifecycleOwner, Observer { isLoading ->
                            visibility = if (isLoading == true) View.VISIBLE else View.GONE
                            // The button becomes INVISIBLE rather than GONE so it keeps its size.
                            // The loader takes its bounds from the button and would collapse if
                            // the button were gone.
                            btnNext.visibility = if (isLoading == true) View.INVISIBLE else View.VISIBLE
                        })
                    }

                    // This tab layout must be built after textNumberId, inputNumberId and btnNext.
                    // The listener is registered before addTab, and adding the first tab to an
                    // empty TabLayout selects it and fires onTabSelected at once, which reads
                    // those views.
                    val plnTabLayout = tabLayout(R.style.Base_TabLayout) {
                        id = R.id.tab_layout_pln
                        setTabIndicatorFullWidth(false)

                        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                // Switching tabs clears the chosen denomination and tells the view
                                // model which tab is shown.
                                viewModel.onDenomSelected(null)
                                viewModel.onPLNtabSelected(tab?.position ?: TAB_PRE)
                                when (tab?.position) {
                                    TAB_PRE -> {
                                        textNumberId.text = "No. Meter"
                                        inputNumberId.setHint(R.string.pln_hint_meter_number)
                                    }
                                    TAB_POST -> {
                                        textNumberId.text = "No. ID Pelanggan"
                                        inputNumberId.setHint(R.string.hint_customer_id)
                                    }
                                }
                                // The button is disabled immediately on a tab change. A later
                                // nextEnabled emission can enable it again.
                                btnNext.isEnabled = false
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {

                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {

                            }
                        })

                        val tokenTab = newTab().apply {
                            setText(R.string.pln_text_token)
                        }

                        val postpaidTab = newTab().apply {
                            setText(R.string.pln_paska_bayar)
                        }

                        addTab(tokenTab)
                        addTab(postpaidTab)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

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

                        viewModel.emptyStateVisibility.observe(ui.owner as LifecycleOwner, Observer { visible ->
                            visibility = if (visible == true) View.VISIBLE else View.GONE
                        })
                    }

                    group {
                        id = R.id.group_denom_pln
                        visibility = View.GONE
                        referencedIds = intArrayOf(labelNominal.id, listDenom.id)

                        viewModel.denomStateVisibility.observe(ui.owner as LifecycleOwner, Observer { visible ->
                            visibility = if (visible == true) View.VISIBLE else View.GONE
                        })
                    }

                    // The space stretches from the button down to the parent bottom. With
                    // isFillViewport set on the scroll view, this keeps the white background
                    // filling the screen when the content is short.
                    val bottomSpace = space{
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    bottomB2BLogo(isB2B)

                    // The constraints are applied after every child has been added, because they
                    // refer to those children by id.
                    applyConstraintSet {
                        whiteBackground {
                            connect(
                                TOP to TOP of ConstraintSet.PARENT_ID,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        balanceLayout {
                            connect(
                                TOP to TOP of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        plnTabLayout {
                            connect(
                                TOP to BOTTOM of balanceLayout margin dimen(R.dimen.space_small),
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        textNumberId {
                            connect(
                                TOP to BOTTOM of plnTabLayout,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        inputNumberId {
                            connect(
                                TOP to BOTTOM of textNumberId,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        errorCustomerId {
                            connect(
                                TOP to BOTTOM of inputNumberId,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        barrierView {
                            connect(
                                TOP to BOTTOM of errorCustomerId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        labelNominal {
                            connect(
                                TOP to BOTTOM of barrierView,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        listDenom {
                            connect(
                                TOP to BOTTOM of labelNominal,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        insufficientBalanceText {
                            connect(
                                TOP to BOTTOM of listDenom,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        btnNext {
                            connect(
                                TOP to BOTTOM of insufficientBalanceText,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        progressLoading {
                            connect(
                                TOP to TOP of btnNext,
                                BOTTOM to BOTTOM of btnNext,
                                START to START of btnNext,
                                END to END of btnNext
                            )
                        }

                        // The empty state hangs from the same divider as the denomination label,
                        // so both sections occupy the same area. The two groups decide which one
                        // is visible.
                        imagePlnEmptyState {
                            connect(
                                TOP to BOTTOM of barrierView,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        emptyStateText {
                            connect(
                                TOP to BOTTOM of imagePlnEmptyState,
                                START to START of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of ConstraintSet.PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        // Without the bottom edge tied to the parent, the space would not stretch
                        // and the constraint layout would end at the button.
                        bottomSpace {
                            connect(
                                TOP to BOTTOM of btnNext,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                }

            }.lparams {
                // The scroll area starts below the header that holds the toolbar, so the toolbar
                // stays fixed while the content scrolls.
                addRule(RelativeLayout.BELOW, headerLayout.id)
                width = matchParent
                height = matchParent
            }
        }
    }

}
