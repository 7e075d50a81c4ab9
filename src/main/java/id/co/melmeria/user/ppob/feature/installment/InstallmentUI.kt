/*
 * Builds the installment payment screen with the Anko DSL: a white toolbar strip sits above a
 * nested scroll view that holds one constraint layout of input and action views. Each view binds
 * to the matching LiveData on InstallmentViewModel, using the screen's owner as the
 * LifecycleOwner. User input flows back to the view model: customer-number edits, taps on the
 * product card and taps on the detail button. All children are created first, and one constraint
 * set then chains them top to bottom, aligning most of them to the inset edges of the balance
 * container. A progress bar is pinned over the detail button, and the loading state switches
 * visibility between the two.
 */
package id.co.melmeria.user.ppob.feature.installment

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.widget.BalanceView

import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Only builds views and wires bindings and click handlers; all state lives in viewModel.
 * createView casts ui.owner to LifecycleOwner and, in the detail button's click handler, to
 * Activity, so any other owner type fails with a ClassCastException.
 */
class InstallmentUI(val viewModel: InstallmentViewModel) : BasePpobUI<InstallmentActivity>() {

    /**
     * Returns the root RelativeLayout, because it is the last expression inside with(ui); the
     * toolbar strip and the scroll view are its only two children.
     */
    override fun createView(ui: AnkoContext<InstallmentActivity>) = with(ui) {
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // Kept in a val so the scroll view's lparams can place itself below it with
            // below(toolbarLayout).
            val toolbarLayout = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout

                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    // Fixed 56dp height for the toolbar, while the surrounding strip only wraps
                    // it.
                    height = dip(56)
                }

            }.lparams {
                width = matchParent
                height = wrapContent
            }


            nestedScrollView {
                id = R.id.nested_scroll_view
                // Stretches the inner constraint layout to at least the viewport height, so
                // parent-bottom constraints such as the empty-state image's have real space even
                // when the content is short.
                isFillViewport = true
                constraintLayout {
                    // White backdrop spanning from the parent top to the bottom of the 1px
                    // barrier, so the balance, label and input area, plus the barrier's top
                    // margin, read as one white block over the pebble root color.
                    val viewBackgroundWhite = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams {
                        width = matchParent
                        // Zero-size match-constraint height; the actual height comes only from the
                        // TOP and BOTTOM connections set later.
                        height = matchConstraint
                    }

                    // The BalanceView instance is kept so the balance observer can call
                    // setBalanceText on it; its view is produced through ankoView and cast to
                    // ConstraintLayout, which throws if createView returns another type.
                    val balanceView = BalanceView()
                    val balanceContainer = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, theme = 0) {
                        // Registered once while the view is built; every later balance emission
                        // rewrites the displayed text for as long as the owner's lifecycle is
                        // active.
                        viewModel.balance.observe(ui.owner as LifecycleOwner, Observer { balanceText -> balanceView.setBalanceText(balanceText) })
                    }.lparams {
                        // Width is resolved by the START and END connections, each with a
                        // space_big margin; every later view aligns to this container's edges.
                        width = matchConstraint
                        height = wrapContent
                    }

                    val textNumberId = textView {
                        id = R.id.tv_label_no_pelanggan_installment
                        // START and LEFT are combined so text aligns left both with and without
                        // relative-gravity support.
                        gravity = Gravity.START or Gravity.LEFT
                        // dimen returns pixels while the textSize setter expects sp, hence px2sp.
                        textSize = px2sp(dimen(R.dimen.text_size_normal))
                        textColorResource = R.color.charcoal
                        text = ctx.getString(R.string.pdam_nomor_pelanggan)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium_big)
                    }

                    val inputNumberId = editText {
                        id = R.id.et_no_pelanggan_installment
                        textSize = px2sp(dimen(R.dimen.text_size_medium))
                        inputType = InputType.TYPE_CLASS_PHONE
                        isFocusableInTouchMode = true
                        // Input passes through DialerKeyListener first, which drops characters
                        // outside the dialer set, then LengthFilter caps the field at 13
                        // characters; for example, pasting 15 digits keeps only the first 13.
                        filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(13))
                        textColorResource = R.color.charcoal
                        hint = context.getString(R.string.pln_hint_meter_number)
                        textChangedListener {
                            afterTextChanged {
                                // Fires after every edit, including deletions, so the view model
                                // always holds the full current text.
                                viewModel.onCustomerNumberInputted(it)
                            }
                        }
                        // A null value keeps the field enabled.
                        viewModel.customerNumberEnabled.observe(ui.owner as LifecycleOwner, Observer { enabled ->
                            isEnabled = enabled ?: true
                        })
                        // A number too short shows the view model's error on the field.
                        viewModel.errorCustomerNumber.observe(ui.owner as LifecycleOwner, Observer {
                            // A null value clears the field's error indicator; otherwise the
                            // message is resolved through withContext with this view's context.
                            error = it?.withContext(context)
                        })
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams {
                        width = matchParent
                        // One raw pixel high, not dip: an invisible anchor whose top margin sets
                        // the gap under the input and which ends the white backdrop.
                        height = 1
                        topMargin = dimen(R.dimen.space_big)
                    }

                    val pilihProductContainer = cardView {
                        id = R.id.cv_installment_product_container
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            margin = dimen(R.dimen.space_small)
                        }
                        // CardView takes float values, so the pixel dimensions are converted.
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()

                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)

                            // Uses the same corner radius as the card, so the white fill does not
                            // poke out at the rounded corners.
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.white))
                            }

                            val textDenomTitle = textView {
                                id = R.id.tv_label_denom_installment
                                gravity = Gravity.START or Gravity.LEFT
                                typeface = Typeface.DEFAULT_BOLD
                                textSize = px2sp(dimen(R.dimen.text_size_medium))
                                textColorResource = R.color.charcoal
                                textResource = R.string.pdam_text_holder_denom
                                viewModel.selectedDenomName.observe(ui.owner as LifecycleOwner, Observer {
                                    text = it ?: ctx.getString(R.string.pdam_text_holder_denom)
                                })//always bind after text set!!!

                            }.lparams(matchConstraint, matchConstraint)

                            val imageDropDown = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams(wrapContent, wrapContent)

                            applyConstraintSet {
                                textDenomTitle {
                                    connect(
                                            START to START of PARENT_ID,
                                            TOP to TOP of PARENT_ID,
                                            BOTTOM to BOTTOM of PARENT_ID,
                                            END to START of imageDropDown
                                    )
                                }

                                // Only an END connection is given, so the icon has no vertical
                                // constraint; ConstraintLayout then places it at the top of the
                                // card's padded area.
                                imageDropDown {
                                    connect(
                                            END to END of PARENT_ID
                                    )
                                }
                            }

                        }.lparams(matchParent, matchParent)

                        // The listener is on the whole card, so a tap on the title, the icon or
                        // the padding opens the denom list.
                        onClick {
                            viewModel.openDenomListScreen()
                        }

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // No lparams are set, so the image keeps default wrap-content sizing and is
                    // placed purely by constraints.
                    val imageEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }

                    val textEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.angsuran_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    val btnRincian = button {
                        id = R.id.btn_inquiry
                        textSize = px2sp(dimen(R.dimen.text_size_medium))
                        textColorResource = R.color.white
                        // Keeps the button label in the string's own case rather than the
                        // platform's default all-caps button style.
                        setAllCaps(false)
                        textResource = R.string.bpjs_btn_rincian
                        // StateListDrawable picks the first state set that matches, so the
                        // disabled entry comes before the enabled one; a disabled button shows the
                        // 50% alpha blue.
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

                        // Enabled state is driven only by the view model; a disabled button also
                        // gets the faded background through the state list.
                        viewModel.btnDetailEnabled.observe(ui.owner as LifecycleOwner, Observer {
                            isEnabled = it
                        })

                        onClick {
                            // Closes the soft keyboard before the inquiry starts, so it does not
                            // cover the result or the loading indicator.
                            hideKeyboard(owner as Activity)
                            viewModel.doInquiry()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // Styled as a blue rounded block like the enabled button, with vertical
                    // padding, so while loading it takes the button's place and looks the same
                    // shape.
                    val progressBar = progressBar(theme = R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        // Hidden until the first isLoading emission says otherwise.
                        visibility = View.GONE
                    }.lparams {
                        width = matchConstraint
                        height = matchConstraint
                    }

                    // A null value counts as not loading; when loading is true the progress bar is
                    // shown and the button hidden, and the reverse applies otherwise.
                    viewModel.isLoading.observe(ui.owner as LifecycleOwner, Observer {
                        (it ?: false).let { loading ->
                            progressBar.visibility = toVisibilityGone(loading)
                            btnRincian.visibility = toVisibility(!loading)
                        }
                    })

                    // Applied after every child exists, because the connections refer to the views
                    // held in the local vals above.
                    applyConstraintSet {
                        viewBackgroundWhite {
                            connect(
                                    TOP to TOP of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID,
                                    BOTTOM to BOTTOM of viewBarrier
                            )
                        }

                        // Only horizontal connections, so the container has no vertical constraint
                        // and sits at the top of the layout.
                        balanceContainer {
                            connect(
                                    START to START of PARENT_ID margin dimen(R.dimen.space_big),
                                    END to END of PARENT_ID margin dimen(R.dimen.space_big)
                            )
                        }

                        // Aligning START and END to balanceContainer gives the label the same
                        // inset width as the balance view without repeating the margins.
                        textNumberId {
                            connect(
                                    TOP to BOTTOM of balanceContainer,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }

                        inputNumberId {
                            connect(
                                    TOP to BOTTOM of textNumberId,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }

                        // Width is matchParent, so START alone is enough to fix its horizontal
                        // position.
                        viewBarrier {
                            connect(
                                    START to START of PARENT_ID,
                                    TOP to BOTTOM of inputNumberId
                            )
                        }

                        // The card's space_big top and bottom margins, set in its lparams, keep it
                        // apart from the barrier and the button.
                        pilihProductContainer {
                            connect(
                                    TOP to BOTTOM of viewBarrier,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }

                        btnRincian {
                            connect(
                                    TOP to BOTTOM of pilihProductContainer,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }

                        // All four edges are tied to the button, so the progress bar takes exactly
                        // the button's box and needs no size of its own.
                        progressBar {
                            connect(
                                    TOP to TOP of btnRincian,
                                    START to START of btnRincian,
                                    END to END of btnRincian,
                                    BOTTOM to BOTTOM of btnRincian
                            )
                        }

                        // Connected to both the barrier and the parent bottom, and to both parent
                        // sides, so it is centred in the area below the barrier, which the
                        // fill-viewport scroll view keeps at least as tall as the screen.
                        imageEmptyState {
                            connect(
                                    TOP to BOTTOM of viewBarrier,
                                    BOTTOM to BOTTOM of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                            )
                        }

                        // Sits below the empty-state image with the balance container's inset
                        // width and centred text.
                        textEmptyState {
                            connect(
                                    TOP to BOTTOM of imageEmptyState,
                                    START to START of balanceContainer,
                                    END to END of balanceContainer
                            )
                        }
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                }
            }.lparams {
                // Places the scrollable content directly under the toolbar strip, so the toolbar
                // stays fixed while the content scrolls.
                below(toolbarLayout)
                width = matchParent
                height = matchParent
            }
        }
    }
}
