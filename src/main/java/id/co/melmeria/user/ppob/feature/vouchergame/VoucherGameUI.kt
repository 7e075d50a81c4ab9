/*
 * Builds a voucher purchase form in code with Anko and wires each widget to the view model's
 * LiveData. A white header holds the toolbar, and below it a scroll view holds one
 * ConstraintLayout with the balance, a phone number field with a favorites dropdown and a contact
 * icon, an error line, a product card and a voucher card that open selection lists, a balance
 * warning, the next button with a progress bar over it, and an empty-state picture and text. Every
 * observer uses ui.owner as its lifecycle, every click is forwarded to the view model, and all
 * positions are set in one constraint set once every child exists. actv and placeHolderGroup are
 * filled in while the tree is built and must not be read before createView runs.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.util.ext.toVisibilityGone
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
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.lines
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.themedProgressBar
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
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Builds the screen's view tree for VoucherGameActivity from viewModel; isB2B is read in just one
 * place, the bottomB2BLogo call near the end of the form.
 */
class VoucherGameUI(
    internal val viewModel: VoucherGameViewModel,
    private val isB2B : Boolean = false
): BasePpobUI<VoucherGameActivity>() {

    /**
     * The phone number field, assigned from inside its own builder during createView. It is
     * public, and the constraint set below refers to it through this field because the builder's
     * result is not kept in a local value. Reading it before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actv : InstantAutoCompleteTextView
    /**
     * Empty-state group of illustration and text, assigned near the end of createView. The text
     * listener of actv reads it; no text is set on the field before that assignment, so in the
     * code here the listener only runs once the group exists.
     */
    lateinit var placeHolderGroup : Group
    /**
     * Runs once per screen: creates every view, subscribes each to its LiveData with ui.owner as
     * the lifecycle (the cast throws if ui.owner is not a LifecycleOwner), then lays out the form
     * with one constraint set. The returned root is a full-screen RelativeLayout with the header
     * on top and the scroll view under it.
     */
    override fun createView(ui : AnkoContext<VoucherGameActivity>) : View = with(ui) {
        relativeLayout {
            // This background shows wherever the white backdrop does not reach, which is
            // everything below barrierView.
            backgroundColorResource = R.color.pebble
            lparams(matchParent, matchParent)

            // The header gets a fixed id a few lines down because the scroll view is placed BELOW
            // it by that id at the end; without an id the rule would point at no view.
            val headerLayout = relativeLayout {
                backgroundColorResource = R.color.white

                id = R.id.root_layout

                toolbar {
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(matchParent, wrapContent)

            // isFillViewport stretches the content to at least the viewport's height, so the
            // bottom space has room to fill when the form is shorter than the screen.
            nestedScrollView {
                id = R.id.nested_scroll_view
                isFillViewport = true

                constraintLayout {
                    // White backdrop behind the top part of the form. Its height is
                    // matchConstraint and its bottom is tied to barrierView, so it grows with the
                    // balance, label, input and error rows and stops at the barrier.
                    val whiteBackground = view {
                         id = R.id.view_white_background
                         backgroundColorResource = R.color.white
                     }.lparams(width = matchParent, height = matchConstraint)

                    // BalanceView is built with viewModel.putStatus and wrapped through ankoView
                    // so the layout it creates becomes a child here; the cast assumes its
                    // createView returns a ConstraintLayout.
                    val balanceView = BalanceView(viewModel.putStatus)
                    val balancePart = ankoView({ ctx ->
                        balanceView.createView(AnkoContext.create(ctx, false)) as ConstraintLayout
                    }, 0) {
                        id = R.id.pt_balance_view
                        // Draws a balance right away from the current value, before the observer
                        // below delivers anything. With no value yet, a zero is shown for the
                        // source that getSOF reports: PUT gets the string "0", EMONEY the number
                        // 0, and any other source leaves the view untouched. For example, a null
                        // value with getSOF() returning SOF.EMONEY calls setEmoney(0).
                        when (viewModel.userBalanceSof.value) {
                            null     -> {
                                when (viewModel.getSOF()) {
                                    SOF.PUT -> balanceView.setPut("0")
                                    SOF.EMONEY -> balanceView.setEmoney(0)
                                    else -> {}
                                }
                            }
                            else     -> {
                                // The pair's first item picks which setter runs and its second
                                // item is passed on as the amount; a source other than PUT or
                                // EMONEY draws nothing.
                                when (viewModel.userBalanceSof.value!!.first) {
                                    SOF.PUT    -> {
                                        balanceView.setPut(viewModel.userBalanceSof.value!!.second)
                                    }

                                    SOF.EMONEY -> {
                                        balanceView.setEmoney(viewModel.userBalanceSof.value!!.second)
                                    }

                                    else       -> {}
                                }
                            }
                        }

                        // Later changes of the balance pair repaint the view through the same
                        // PUT/EMONEY choice; a null emission is ignored, so the last amount shown
                        // stays on screen.
                        viewModel.userBalanceSof.observe(
                            ui.owner as LifecycleOwner,
                            Observer { balance ->
                                if (balance != null) {
                                    when (balance.first) {
                                        SOF.PUT    -> balanceView.setPut(balance.second)
                                        SOF.EMONEY -> balanceView.setEmoney(balance.second)
                                        else       -> {}
                                    }
                                }
                            }
                        )

                        // Tapping the balance hands over to viewModel.goToSelectSOF; what follows
                        // is decided there.
                        balanceView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
                    }.lparams(width = matchConstraint, height = wrapContent)

                    val labelPhone = textView {
                        id = R.id.tv_label_no_ponsel_id_vouchergame
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.game_tv_text_nomor_ponsel
                    }.lparams(width = matchConstraint, height = wrapContent) {

                        topMargin = dimen(R.dimen.space_small)
                    }

                    // The phone number input; its reference is saved into actv at the end of this
                    // block rather than in a local val.
                    instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_ponsel_id_vouchergame
                        textSizeDimen = R.dimen.text_size_medium
                        // A number keyboard is requested, and the filters below reject anything
                        // the dialer listener does not accept and cap the text at 13 characters,
                        // the upper end of the 10 to 13 range that the placeholder logic checks.
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        // The dialer key listener also acts as an input filter for dialable characters
                        filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(13))
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        // threshold 1 starts filtering the favorites after the first character;
                        // the empty field is covered by the touch and focus handlers below, which
                        // open the list with nothing typed.
                        threshold = 1
                        // The favorites list is fetched once here, while the view is built, and
                        // handed to FavoriteAdapter.
                        setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))
                        isFocusable = true
                        isClickable = true
                        // importantForAutofill exists only from API 26 (O), hence the version
                        // check; setting it to NO keeps the system autofill service away from this
                        // field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        textChangedListener {
                            // viewModel.onInputChange gets every change first, including an
                            // emptied field; the placeholder handling after it only touches views
                            // in this screen.
                            afterTextChanged { editable ->
                                viewModel.onInputChange(editable)
                                val txt = editable?.toString()
                                txt.let {
                                    // Empty text leaves the placeholder group as it was, so
                                    // clearing the field keeps the state from the last non-empty
                                    // value. 1 to 9 characters show the empty-state group; 10 to
                                    // 13 hide it.
                                    if(!it?.isEmpty()!!){
                                        // For example, "0812345" (7 characters) shows the
                                        // placeholder, while "081234567890" (12 characters) hides
                                        // it.
                                        if(it.length<10){
                                            placeHolderGroup.visibility = View.VISIBLE
                                        }else{
                                            placeHolderGroup.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }

                        // A touch on an empty field opens the whole favorites list. Returning
                        // false leaves the touch to normal handling, so focus, cursor placement
                        // and the keyboard still work.
                        setOnTouchListener { v, _ ->
                            if (this.text!!.isEmpty())
                                showDropDown()
                            false
                        }

                        // Gaining focus on an empty field opens the list just like a touch; losing
                        // focus closes the soft keyboard through this field's window token, so it
                        // does not stay up while the user moves on to the cards or the button.
                        onFocusChange { v, hasFocus ->
                            if (hasFocus) {
                                if (this@instantAutoCompleteTextView.text!!.isEmpty())
                                    showDropDown()
                            } else {
                                val imm =
                                    context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(
                                    windowToken,
                                    0
                                )
                            }
                        }
                        // Saved during construction so the constraint set below and code outside
                        // createView can reach the field.
                        actv = this
                    }.lparams(width = matchConstraint, height = wrapContent) {
                        topMargin = dimen(R.dimen.space_small)
                    }

                    // 24dp contact icon beside the field; the constraints below centre it on the
                    // input's top and bottom.
                    val contactIcon = imageView() {
                        id = R.id.iv_contact_icon
                        imageResource = R.drawable.ic_contact_book
                        // Each click builds a new VoucherGameUIPermissionHandler from ui (passed
                        // twice) and this UI, then invokes it with the icon and the clicked view;
                        // v is asserted non-null.
                        onClick { v -> VoucherGameUIPermissionHandler(ui, this@VoucherGameUI, ui)(this, v!!) }
                    }.lparams(width = dip(24), height = dip(24)) {
                        leftMargin = dip(8)
                    }

                    val textError = textView {
                        id = R.id.tv_error_customer_id
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple
                        // The error line starts empty and follows errorPhoneNumber; each error is
                        // turned into text with withContext(ctx), and a null error clears the
                        // text.
                        viewModel.errorPhoneNumber.observe(
                            ui.owner as LifecycleOwner,
                            Observer { error -> text = error?.withContext(ctx) }
                        )
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // Blank one-pixel row (the height 1 is in pixels, not dp) a medium margin
                    // below the error text. The white backdrop's bottom and the product card's top
                    // both hang on it, so moving it moves the edge between the two parts of the
                    // form.
                    val barrierView = view {
                        id = R.id.view_barrier
                    }.lparams(width = matchParent, height = 1) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Card showing the chosen game; until productGame emits, its title shows the
                    // placeholder string set through textResource.
                    val cardContainerProduct = cardView {
                        id = R.id.cv_tvinternet_product_container

                        lparams(wrapContent, wrapContent) {
                            margin = dimen(R.dimen.space_small)
                        }

                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        // The inner layout gives the card a white rounded fill with the card's own
                        // corner radius and big padding on every side.
                        constraintLayout {
                            id = R.id.constraint_layout
                            val padding = dimen(R.dimen.space_big)
                            setPadding(padding, padding, padding, padding)
                            backgroundDrawable =
                                GradientDrawable().apply {
                                    setShape(GradientDrawable.RECTANGLE)
                                    cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                }

                            val productTitle = textView {
                                id = R.id.tv_label_denom_tvinternet
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                                textResource = R.string.pdam_text_holder_denom
                                // Each emission replaces the title text; a null game leaves it
                                // empty.
                                viewModel.productGame.observe(
                                    ui.owner as LifecycleOwner,
                                    Observer { game -> text = game }
                                )
                            }.lparams(
                                width = matchConstraint,
                                height = matchConstraint
                            )

                            val iconDropdown = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(
                                width = wrapContent,
                                height = wrapContent
                            )

                            // The title takes all width up to the dropdown icon, and both are
                            // pinned to the top and bottom so they share one vertically centred
                            // row.
                            applyConstraintSet {
                                productTitle {
                                    connect(
                                        START to START of PARENT_ID,
                                        END to START of iconDropdown.id,
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID
                                    )
                                }

                                iconDropdown {
                                    connect(
                                        START to END of productTitle.id,
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID,
                                        END to END of PARENT_ID
                                    )
                                }
                            }
                        }.lparams(matchParent, matchParent)
                        // The product card opens the game list.
                        onClick {
                            // The listener sits on the card itself, so a tap on the title or the
                            // icon inside it also opens the list.
                            viewModel.openListProductGameScreen()
                        }
                    }.lparams(matchConstraint, wrapContent) { topMargin = dimen(R.dimen.space_medium_big) }

                    // Card for the chosen voucher. It starts GONE and only voucherGameVisibility
                    // changes that, through toVisibilityGone, so nothing shows here until that
                    // LiveData emits.
                    val cardVoucher = cardView {
                        id = R.id.cv_tvinternet_selected_denom
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        visibility = View.GONE
                        viewModel.voucherGameVisibility.observe(
                            ui.owner as LifecycleOwner,
                            Observer { visibility = it.toVisibilityGone() }
                        )
                        constraintLayout {
                            id = R.id.constraint_layout_denom
                            val padding = dimen(R.dimen.space_big)
                            setPadding(padding, padding, padding, padding)
                            backgroundDrawable =
                                GradientDrawable().apply {
                                    setShape(GradientDrawable.RECTANGLE)
                                    cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                }

                            val selectedDenom = textView {
                                id = R.id.tv_label_selected_voucher
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_normal
                                textColorResource = R.color.charcoal
                            }.lparams(
                                width = matchConstraint,
                                height = wrapContent
                            )

                            // lines = 2 keeps the price text two lines high whatever its length,
                            // so the card keeps a steady height.
                            val selectedPrice = textView {
                                id = R.id.tv_label_selected_voucher_price
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                textSizeDimen = R.dimen.text_size_small
                                textColorResource = R.color.dust
                                lines = 2

                            }.lparams(
                                width = wrapContent,
                                height = wrapContent
                            )
                            val iconBottomSheet = imageView {
                                id = R.id.iv_dropdown_selected_denom
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(
                                width = wrapContent,
                                height = wrapContent
                            )

                            // voucherGame is a pair of texts: first goes to the denomination label
                            // and second to the price label; a null pair clears both.
                            viewModel.voucherGame.observe(
                                ui.owner as LifecycleOwner,
                                Observer { voucher ->
                                    selectedDenom.text = voucher?.first
                                    selectedPrice.text = voucher?.second
                                }
                            )

                            // Denomination on top and price under it share the column left of the
                            // icon; the price is tied to the parent's bottom so that column spans
                            // the card's height, and the icon sits centred on the right.
                            applyConstraintSet {
                                selectedDenom {
                                    connect(
                                        START to START of PARENT_ID,
                                        END to START of iconBottomSheet.id,
                                        TOP to TOP of PARENT_ID
                                    )
                                }

                                selectedPrice {
                                    connect(
                                        TOP to BOTTOM of selectedDenom.id,
                                        START to START of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID,
                                        END to START of iconBottomSheet.id
                                    )
                                }

                                iconBottomSheet {
                                    connect(
                                        START to END of selectedDenom.id,
                                        TOP to TOP of PARENT_ID,
                                        BOTTOM to BOTTOM of PARENT_ID,
                                        END to END of PARENT_ID
                                    )
                                }
                            }

                        }.lparams(matchParent, wrapContent)
                        // The voucher card opens the voucher list of the chosen game.
                        onClick {
                            viewModel.openListVoucherGameScreen()
                        }
                    }.lparams(width = matchConstraint, height = wrapContent) { topMargin = dimen(R.dimen.space_medium) }

                    // Warning hidden at start. insufficientBalanceVisibility shows or hides it,
                    // and any emission of sofLd hides it again; whichever of the two emits last
                    // decides what is on screen.
                    val insufficientBalanceText = textView {
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        typeface = Typeface.DEFAULT
                        gravity = Gravity.CENTER
                        textColorResource = R.color.apple
                        textResource = R.string.ptppob_not_enough_balance
                        visibility = View.GONE
                        viewModel.insufficientBalanceVisibility.observe(ui.owner as LifecycleOwner, Observer { visibility = it.toVisibilityGone() })
                        viewModel.sofLd.observe(ui.owner as LifecycleOwner, Observer { visibility = View.GONE })

                    }.lparams(width = matchConstraint, height = wrapContent) { topMargin = dimen(R.dimen.space_big)}

                    // Background is a StateListDrawable: the -state_enabled entry matches a
                    // disabled button and uses the half-alpha blue, the enabled entry uses the
                    // full blue, so nextBtnEnabled changes the look as well as whether the button
                    // takes clicks.
                    val buttonNext = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pulsa_btn_text_selanjutnya
                        backgroundDrawable = StateListDrawable().apply {
                            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                                setShape(GradientDrawable.RECTANGLE)
                                cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            })

                            addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                                setShape(GradientDrawable.RECTANGLE)
                                cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            })
                        }

                        // Three LiveData act on this button: nextBtnEnabled sets isEnabled, while
                        // btnNextVisibility and isLoading both set its visibility, so the most
                        // recent of those two emissions decides whether it shows.
                        viewModel.nextBtnEnabled.observe(
                            ui.owner as LifecycleOwner,
                            Observer { isEnabled = it }
                        )
                        viewModel.btnNextVisibility.observe(ui.owner as LifecycleOwner, Observer { visibility = it.toVisibilityGone() })
                        // onNextClick only fires while the button is enabled, since a disabled
                        // view takes no clicks.
                        onClick {
                            viewModel.onNextClick()
                        }
                    }.lparams(width = matchConstraint, height = wrapContent) { topMargin = dimen(R.dimen.space_big) }

                    // Progress bar with the same blue rounded fill as the enabled button; the
                    // vertical padding shrinks the spinner inside the button-sized area it covers.
                    val loadingBar = themedProgressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            setShape(GradientDrawable.RECTANGLE)
                            cornerRadius = context.dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE
                    }.lparams(width = matchConstraint, height = matchConstraint)
                    // The progress bar takes the place of the next button while loading
                    viewModel.isLoading.observe(ui.owner as LifecycleOwner, Observer { loading ->
                        loadingBar.visibility = if (loading == true) View.VISIBLE else View.GONE
                        // INVISIBLE rather than GONE: the bar's size comes from constraints to the
                        // button's four sides, and a GONE child in a ConstraintLayout collapses to
                        // a point, which would shrink the bar to nothing and pull the space below
                        // upward. A null value counts as not loading.
                        buttonNext.visibility = if (loading == true) View.INVISIBLE else View.VISIBLE
                    })


                    // Empty-state picture placed right under barrierView, the same anchor as the
                    // product card, with its text under it; both are shown or hidden together
                    // through placeHolderGroup.
                    val illustration = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }.lparams(width = wrapContent, height = wrapContent)

                    val emptyStateText = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.voucher_game_empty_state
                    }.lparams(matchConstraint, wrapContent) { topMargin = dimen(R.dimen.space_medium) }

                    // The Group applies one visibility to both referenced ids. Its visibility is
                    // not set here, so the placeholder starts visible and changes only when the
                    // input's text listener runs.
                    this@VoucherGameUI.placeHolderGroup = group {
                        id = R.id.placeholder_group
                        referencedIds = intArrayOf(
                            emptyStateText.id,
                            illustration.id
                        )
                    }

                    // Takes the height between the button and the parent's bottom; with
                    // matchConstraint and the fill-viewport scroll view it absorbs whatever space
                    // is left, which can be none.
                    val bottomSpace = space {
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    // Called inside this layout with isB2B, but not named in the constraint set
                    // below.
                    bottomB2BLogo(isB2B)

                    // All constraints are applied in one pass after every child exists, since each
                    // connect refers to other views by id. The column runs balance, label, input
                    // with the contact icon on its right, error, barrier, product card, voucher
                    // card, balance warning, button and bottom space; the loading bar and the
                    // empty state lie over that column.
                    applyConstraintSet {
                        whiteBackground {
                            connect(
                                TOP to TOP of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of barrierView.id

                            )
                        }

                        balancePart {
                            connect(
                                TOP to TOP of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )

                        }

                        labelPhone {
                            connect(
                                TOP to BOTTOM of balancePart.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        // The input ends where the icon starts, and the icon is centred on the
                        // input's top and bottom, so the two form one row.
                        actv {
                            connect(
                                TOP to BOTTOM of labelPhone.id,
                                START to START of PARENT_ID,
                                END to START of contactIcon.id
                            )
                        }

                        contactIcon {
                            connect(
                                TOP to TOP of actv.id,
                                BOTTOM to BOTTOM of actv.id,
                                END to END of PARENT_ID
                            )
                        }

                        textError {
                            connect(
                                TOP to BOTTOM of actv.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        barrierView {
                            connect(
                                TOP to BOTTOM of textError.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        cardContainerProduct {
                            connect(
                                TOP to BOTTOM of barrierView.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        cardVoucher {
                            connect(
                                TOP to BOTTOM of cardContainerProduct.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        insufficientBalanceText {
                            connect(
                                TOP to BOTTOM of cardVoucher.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        buttonNext {
                            connect(
                                TOP to BOTTOM of insufficientBalanceText.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        loadingBar {
                            connect(
                                TOP to TOP of buttonNext.id,
                                BOTTOM to BOTTOM of buttonNext.id,
                                START to START of buttonNext.id,
                                END to END of buttonNext.id
                            )
                        }

                        illustration {
                            connect(
                                TOP to BOTTOM of barrierView.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )

                        }

                        emptyStateText {
                            connect(
                                TOP to BOTTOM of illustration.id,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        bottomSpace {
                            connect(
                                TOP to BOTTOM of buttonNext.id,
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }
                    }
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // Puts the scroll view under the header; this works because headerLayout was given
                // R.id.root_layout before this rule reads headerLayout.id.
                addRule(RelativeLayout.BELOW, headerLayout.id)
            }
        }
    }
}
