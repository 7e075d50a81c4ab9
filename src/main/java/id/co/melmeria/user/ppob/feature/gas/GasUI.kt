/*
 * Builds a payment screen's whole view tree in code with Anko: a toolbar on top and, below it, a
 * scrolling ConstraintLayout holding a balance card, a customer-number field with a favorites
 * drop-down, an inquiry button with a loading overlay and an empty-state illustration. The view
 * model drives the screen through LiveData observers for the balance, the field's error and
 * enabled state, the button's enabled state and loading. User actions go back the other way
 * through onInputtedNumber, goToSelectSOF and inquiry. Every child is created first and stored in
 * a local, and only then positioned by one applyConstraintSet block that refers to those locals.
 */
package id.co.melmeria.user.ppob.feature.gas

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.view.adapter.FavoriteAdapter
import id.co.melmeria.user.utils.ext.hideKeyboard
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
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Renders the layout for a GasActivity owner and binds it to the given view model; isB2B is used
 * only when adding the bottom logo.
 */
class GasUI(private val viewModel: GasViewModel, private val isB2B : Boolean = false) : BasePpobUI<GasActivity>() {

    /**
     * Every observer below casts the AnkoContext owner to LifecycleOwner, so the owner must be a
     * lifecycle-aware activity; LiveData then drops these observers when that lifecycle is
     * destroyed.
     */
    override fun createView(ui: AnkoContext<GasActivity>): View = with(ui) {
        relativeLayout {
            backgroundColorResource = R.color.pebble
            lparams(matchParent, matchParent)

            val toolbarContainer = relativeLayout {
                backgroundColorResource = R.color.white
                // The container needs an id because the scroll view is placed below it with a
                // RelativeLayout rule, and that rule refers to views by id.
                id = R.id.root_layout
                toolbar {
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchParent, height = wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // Fill-viewport stretches the constraint layout to at least the screen height, so
                // the empty state and the flexible space can fill the area below the button even
                // when content is short.
                isFillViewport = true

                constraintLayout {
                    /* Background white */
                    val viewBackgroundWhite = this@constraintLayout.view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(matchParent, matchConstraint)

                    /* Balance container */
                    val balanceView = BalanceView(viewModel.putStatus)
                    // The balance widget builds its own view tree from a fresh AnkoContext, which
                    // is embedded here with no theme override (0); the cast throws if that tree's
                    // root is not a ConstraintLayout.
                    val balanceContainer = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view

                        // Paints the balance right away from the LiveData's current value. A null
                        // value falls back to zero for whichever source of funds getSOF reports: a
                        // "0" string for PUT and 0L for EMONEY.
                        with(viewModel.userBalanceSof.value) {
                            if (this == null) {
                                when (viewModel.getSOF()) {
                                    SOF.PUT -> balanceView.setPut("0")
                                    SOF.EMONEY -> balanceView.setEmoney("0".toLong())
                                }
                            } else {
                                when (this.first) {
                                    SOF.PUT -> balanceView.setPut(second)
                                    SOF.EMONEY -> balanceView.setEmoney(second)
                                }
                            }
                        }

                        // Repaints on every later change with the same rule: a null pair shows
                        // zero for getSOF's source, otherwise the pair's first item picks the
                        // setter and its second is the amount.
                        viewModel.userBalanceSof.observe(owner as LifecycleOwner, Observer { sofBalance ->
                            if (sofBalance == null) {
                                when (viewModel.getSOF()) {
                                    SOF.PUT -> balanceView.setPut("0")
                                    SOF.EMONEY -> balanceView.setEmoney("0".toLong())
                                }
                            } else {
                                when (sofBalance.first) {
                                    SOF.PUT -> balanceView.setPut(sofBalance.second)
                                    SOF.EMONEY -> balanceView.setEmoney(sofBalance.second)
                                }
                            }
                        })

                        // Tapping the balance hands control to the view model so the user can
                        // switch the source of funds.
                        balanceView.onBalanceClicked {
                            viewModel.goToSelectSOF()
                        }
                    }.lparams(matchConstraint, wrapContent)

                    /* Sub label no pelanggan */
                    val textNumberId = textView {
                        id = R.id.tv_label_no_pelanggan_gas
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.pdam_nomor_pelanggan
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium_big)
                    }

                    /* Text Input Layout no pelanggan */
                    val inputCustomerNumber = textInputLayout {
                        id = R.id.input_layout_no_pelanggan_gas
                        isErrorEnabled = true
                        isHintEnabled = false

                        // A non-null wrapper is turned into text against the activity context and
                        // shown as the field error; a null wrapper clears the error.
                        viewModel.errorCustomerNumber.observe(owner as LifecycleOwner, Observer { errorWrapper ->
                            errorWrapper?.let {
                                // Skips assigning when the resolved text already equals the
                                // current error, so repeated emissions of the same message leave
                                // the displayed error untouched.
                                if (error != errorWrapper.withContext(ui.ctx)) {
                                    error = errorWrapper.withContext(ui.ctx)
                                }
                            } ?: run {
                                error = null
                            }
                        })

                        instantAutoCompleteTextView {
                            id = R.id.auto_complete_no_pelanggan_gas
                            val autoCompleteTextView = this
                            autoCompleteTextView.textSizeDimen = R.dimen.text_size_medium
                            inputType = InputType.TYPE_CLASS_NUMBER
                            isFocusableInTouchMode = true
                            // DialerKeyListener, used here as an input filter, drops characters
                            // that are not dialer characters, and LengthFilter stops input at 13
                            // characters; a paste longer than 13 characters is cut to its first
                            // 13.
                            filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(13))
                            textColorResource = R.color.charcoal
                            hintResource = R.string.pln_text_nomor_pelanggan
                            // With a threshold of 1, suggestions from the adapter may appear after
                            // one typed character, and showDropDown calls below also open the list
                            // for empty text.
                            threshold = 1
                            isFocusable = true
                            isClickable = true

                            // importantForAutofill exists only from API 26, so older devices skip
                            // this and keep their default autofill behaviour.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            }

                            // A null emission counts as enabled, so the field is never disabled by
                            // a missing value.
                            viewModel.customerNumberEnabled.observe(owner as LifecycleOwner, Observer { isEnabled ->
                                this.isEnabled = isEnabled ?: true
                            })

                            // Runs after each edit, including programmatic ones such as the clear
                            // below.
                            autoCompleteTextView.textChangedListener {
                                afterTextChanged {
                                    // Every change, including clearing to empty, is forwarded to
                                    // the view model before the icon is updated.
                                    viewModel.onInputtedNumber(it)
                                    if (it.isNullOrEmpty())
                                        // The delete icon appears as the end drawable only while
                                        // there is text; the touch listener depends on it being at
                                        // index 2.
                                        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                    else
                                        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_blue, 0)

                                    if (it!=null) {
                                        // Emptying the field reopens the suggestion list, so
                                        // clearing the number shows the favorites again.
                                        if (it.isEmpty()) autoCompleteTextView.showDropDown()
                                    }
                                }
                            }
                            // Tapping the end drawable clears the input
                            setOnTouchListener(View.OnTouchListener { v, event ->
                                if (event.action == MotionEvent.ACTION_UP) {
                                    // compoundDrawables[2] is the right-hand drawable. When it is
                                    // null (empty field), ACTION_UP returns at once and is not
                                    // consumed, without reaching showDropDown below.
                                    val editText = v as EditText
                                    val clearDrawable = editText.compoundDrawables[2] ?: return@OnTouchListener false
                                    // The hit zone is the rightmost strip as wide as the icon. For
                                    // example, with a 300 px field and a 48 px icon, a release at
                                    // x >= 252 clears the text. Setting "" then runs
                                    // afterTextChanged with empty text, which removes the icon and
                                    // opens the drop-down.
                                    if (event.x >= (editText.width - clearDrawable.bounds.width())) {
                                        autoCompleteTextView.setText("")
                                        return@OnTouchListener true
                                    }
                                }
                                // Any other touch event, such as ACTION_DOWN, opens the
                                // suggestions and takes focus, then returns false so the view
                                // still handles the touch normally.
                                autoCompleteTextView.showDropDown()
                                autoCompleteTextView.requestFocus()
                                false
                            })
                            // Gaining focus by any means, not only a tap, also opens the
                            // suggestion list, posted through the activity's UI thread.
                            onFocusChange { _, hasFocus ->
                                if (hasFocus) {
                                    (owner as GasActivity).runOnUiThread(Runnable { autoCompleteTextView.showDropDown() })
                                }
                            }
                            // The drop-down rows come from the view model's favorite list through
                            // FavoriteAdapter.
                            setAdapter(FavoriteAdapter(viewModel.favoriteList))
                        }
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    /* Barrier */
                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams(matchParent, 1) {
                        topMargin = dimen(R.dimen.space_big)
                    }

                    /* Empty State */
                    val imageEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }

                    val textEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.gas_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Zero-sized in both directions, so it takes whatever vertical room lies
                    // between the empty-state text and the powered-by image it is constrained to.
                    val spaceFree = space { id = R.id.space }
                        .lparams(matchConstraint, matchConstraint)

                    bottomB2BLogo(isB2B)

                    /* Rincian Button */
                    val btnRincian = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.bpjs_btn_rincian

                        // The button background is picked by enabled state: the half-transparent
                        // blue rectangle while disabled and the solid blue one while enabled, both
                        // with the same corner radius.
                        backgroundDrawable = StateListDrawable().apply {
                            addState(
                                intArrayOf(-android.R.attr.state_enabled), GradientDrawable()
                                    .apply {
                                        shape = GradientDrawable.RECTANGLE
                                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                        setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                                    })

                            addState(
                                intArrayOf(android.R.attr.state_enabled), GradientDrawable()
                                    .apply {
                                        shape = GradientDrawable.RECTANGLE
                                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                        setColor(ContextCompat.getColor(context, R.color.pt_blue))
                                    })
                        }

                        // The button's enabled state follows the view model directly, which also
                        // switches the background drawable above.
                        viewModel.btnDetailEnabled.observe(owner as LifecycleOwner, Observer { isEnabled ->
                            this.isEnabled = isEnabled
                        })

                        // The keyboard is hidden before the inquiry starts, so it does not cover
                        // the loading state or whatever follows.
                        onClick {
                            owner.hideKeyboard()
                            viewModel.inquiry()
                        }
                    }.lparams(matchConstraint, dimen(R.dimen.pt_button_height)) {
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    /* Loading button */
                    val progressBar = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))

                        val bgDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        backgroundDrawable = bgDrawable

                        visibility = View.GONE
                    }.lparams(matchConstraint, matchConstraint)

                    // One flag drives both views in opposite directions, with null treated as not
                    // loading, so the spinner and the button are never shown together.
                    viewModel.isLoading.observe(owner as LifecycleOwner, Observer {
                        val isLoading = it ?: false
                        progressBar.visibility = isLoading.toVisibilityGone()
                        btnRincian.visibility = (!isLoading).toVisibility()
                    })

                    applyConstraintSet {
                        /* Set Background White */
                        viewBackgroundWhite {
                            // Pinning the white view's bottom to the barrier lets the card grow or
                            // shrink with the balance, label and input above it.
                            connect(
                                TOP to TOP of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of viewBarrier
                            )
                        }

                        /* Set Balance */
                        balanceContainer {
                            // The balance view has only horizontal constraints, so
                            // ConstraintLayout keeps it at the top edge. Its start and end with
                            // the big margin act as the column edges that the label, input, button
                            // and empty-state text all align to.
                            connect(
                                START to START of PARENT_ID margin dimen(R.dimen.space_big),
                                END to END of PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        textNumberId {
                            connect(
                                TOP to BOTTOM of balanceContainer,
                                START to START of balanceContainer,
                                END to END of balanceContainer
                            )
                        }

                        inputCustomerNumber {
                            connect(
                                TOP to BOTTOM of textNumberId,
                                START to START of balanceContainer,
                                END to END of balanceContainer
                            )
                        }

                        /* Set Barrier */
                        viewBarrier {
                            // The barrier is full width (matchParent), so a start anchor is enough
                            // horizontally; its vertical position comes from the input's bottom
                            // plus its top margin.
                            connect(START to START of PARENT_ID,
                                    TOP to BOTTOM of inputCustomerNumber)
                        }

                        /*  Set Button */
                        btnRincian {
                            connect(
                                TOP to BOTTOM of viewBarrier,
                                START to START of balanceContainer,
                                END to END of balanceContainer
                            )
                        }

                        // Pinning all four sides to the button makes the zero-sized spinner match
                        // the button's size and position.
                        progressBar {
                            connect(
                                TOP to TOP of btnRincian,
                                START to START of btnRincian,
                                END to END of btnRincian,
                                BOTTOM to BOTTOM of btnRincian
                            )
                        }

                        // With top and bottom both constrained, the image is centred vertically
                        // between the button and the parent bottom, and horizontally across the
                        // parent.
                        imageEmptyState {
                            connect(
                                TOP to BOTTOM of btnRincian,
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        textEmptyState {
                            connect(TOP to BOTTOM of imageEmptyState,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }


                        // Fills the space from the empty-state text, plus the big margin, down to
                        // the view with id pt_img_powered_by, which sits in the same constraint
                        // layout only if that view is present.
                        spaceFree {
                            connect(
                                TOP to BOTTOM of textEmptyState margin dimen(R.dimen.space_big),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to TOP of NetworkR.id.pt_img_powered_by
                            )
                        }

                    }
                }.lparams(width = matchParent, height = matchParent)

            }.lparams(width = matchParent, height = matchParent) {
                // Puts the scrolling content under the toolbar container rather than behind it,
                // using the container id set above.
                addRule(RelativeLayout.BELOW, toolbarContainer.id)
            }
        }
    }

}
