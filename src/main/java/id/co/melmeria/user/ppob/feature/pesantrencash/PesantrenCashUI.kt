/*
 * Builds the pesantren cash payment screen in code with Anko: a toolbar on top, and below it a
 * scrolling constraint layout holding a balance card, a pesantren type card, a student number
 * field, a denomination grid, two error texts and an inquiry button with a loading spinner. Each
 * view is bound to PesantrenCashViewModel LiveData through an observer object, and clicks,
 * touches, focus and text changes go to action objects. Both kinds of object receive ui and this
 * UI instance. Four views are kept in lateinit fields so those objects can reach them after
 * createView returns. All positions in the scroll area come from one constraint set, applied last
 * once every child exists.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DialerKeyListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.InstantAutoCompleteTextView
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
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.recyclerview.v7.recyclerView
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * isB2B defaults to false and is read in one place only, the bottomB2BLogo call; viewModel is
 * public so the action and observer objects handed this instance can reach it.
 */
class PesantrenCashUI(
    val viewModel: PesantrenCashViewModel,
    private val isB2B: Boolean = false
) : BasePpobUI<PesantrenCashActivity>() {
    /**
     * The four lateinit fields are assigned only while createView runs, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var inputNumberId: InstantAutoCompleteTextView
    lateinit var textNumberId: TextView
    lateinit var tvPesantrenTypeName: TextView
    lateinit var listDenom: RecyclerView
    /**
     * Returns a full-screen RelativeLayout that puts the toolbar block above a NestedScrollView;
     * every LiveData observer is registered during this call.
     */
    override fun createView(ui: AnkoContext<PesantrenCashActivity>): View {

        return with(ui) {
            relativeLayout {
                layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
                backgroundColorResource = R.color.pebble
                // The id set here is read later by the scroll view's BELOW rule, so this block
                // must run before that rule is built, as it does here.
                val contentLayout = relativeLayout {
                    backgroundColorResource = R.color.white
                    id = R.id.root_layout

                    toolbar {
                        // The toolbar takes its id from toolbarId, so it can be found by that
                        // id.
                        id = toolbarId
                    }.lparams {
                        width = matchParent
                        // Fixed height of 56dp, independent of the theme's action bar size.
                        height = dip(56)
                    }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                }

                nestedScrollView {
                    id = R.id.nested_scroll_view
                    // Fill-viewport stretches the constraint layout to at least the visible
                    // height, so children sized by matchConstraint have room even when the content
                    // is short.
                    isFillViewport = true
                    constraintLayout {


                        // Height is matchConstraint, so this white view has no height of its own;
                        // its top and bottom come from the constraint set at the end.
                        val whiteBackground = view {
                            id = R.id.view_white_background
                            backgroundColorResource = R.color.white
                        }.lparams {
                            width = matchParent
                            height = matchConstraint
                            validate()
                        }


                        // The helper's view is created inside ankoView and cast to
                        // ConstraintLayout, which throws ClassCastException if it returns any
                        // other type; the 0 means no theme override.
                        val helper = BalanceView(viewModel.putStatus)
                        val balanceView = ankoView({ helper.createView(AnkoContext.create(it)) as ConstraintLayout }, 0) {
                            id = R.id.pt_balance_view
                            // The cast throws ClassCastException if the AnkoContext owner is not a
                            // LifecycleOwner; the same holds for every observer below. Each balance
                            // fills the card, zero for the current source until one arrives.
                            viewModel.userBalanceSof.observe(ui.owner as LifecycleOwner, BalanceObserver(helper, ui, this@PesantrenCashUI, ui))
                            helper.onBalanceClicked(PutStatusAction(ui, this@PesantrenCashUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            validate()
                        }

                        // A view with no background, kept as a layout anchor. Its height of 1 is
                        // one raw pixel, not 1dp, while its top margin is a dimension resource.
                        val viewBarrier = view {
                            id = R.id.view_barrier
                        }.lparams {
                            width = matchParent
                            height = 1
                            topMargin = dimen(R.dimen.space_big)
                            validate()
                        }

                        val productContainer = cardView {
                            id = R.id.cv_tvinternet_product_container
                            layoutParams =
                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    margin = dimen(R.dimen.space_small)
                                }
                            // Elevation and radius come from dimension resources in pixels and are
                            // converted to Float because CardView takes floats.
                            cardElevation = dimen(R.dimen.elevation_small).toFloat()
                            radius = dimen(R.dimen.corner_radius).toFloat()
                            constraintLayout {
                                id = R.id.constraint_layout
                                padding = dimen(R.dimen.space_big)
                                // The rounded white background uses the same corner_radius as the
                                // card, so the inner layout does not cover the card's rounded
                                // corners.
                                backgroundDrawable = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(this@constraintLayout.context, R.color.white))
                                }


                                // Starts with the title_choose_bpjs_type string, which stays until
                                // the selectedPesantrenType observer sets a name. Both sizes are
                                // matchConstraint, so the constraint set applied just below must
                                // fix its bounds.
                                tvPesantrenTypeName = textView {
                                    id = R.id.tv_label_denom_tvinternet
                                    gravity = Gravity.START
                                    typeface = Typeface.DEFAULT_BOLD
                                    textSizeDimen = R.dimen.text_size_medium
                                    textColorResource = R.color.charcoal
                                    textResource = R.string.title_choose_bpjs_type
                                }.lparams(matchConstraint, matchConstraint)

                                val ivDropdown = imageView {
                                    id = R.id.iv_dropdown
                                    imageResource = R.drawable.ic_dropdown_orange
                                }.lparams(wrapContent, wrapContent)

                                // Applied after the label and the icon both exist, since the
                                // constraint set needs both views in this inner layout.
                                applyConstraintSet(DropDownConstraintAction(ivDropdown, ui, this@PesantrenCashUI, ui))
                            }.lparams(matchParent, matchParent)
                            // The listener sits on the whole card, so a tap anywhere on it, not
                            // only on the arrow, creates a PesantrenTypeClickAction and calls it
                            // with the view and event.
                            onClick { PesantrenTypeClickAction(ui, this@PesantrenCashUI, ui)(this, it) }
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_medium_big)
                            validate()
                        }

                        // This label is not kept in a local val; it is reached later only through
                        // the textNumberId field set in also.
                        textView {
                            id = R.id.tv_label_no_peserta
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_normal
                            textColorResource = R.color.charcoal
                            textResource = R.string.nis_recipient
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_medium)
                            validate()
                        }.also {
                            textNumberId = it
                        }

                        // The field is stored in inputNumberId before the constraint set runs, so
                        // the UI instance handed to that set can reach it.
                        inputNumberId = instantAutoCompleteTextView {
                            id = R.id.auto_complete_no_peserta
                            textSizeDimen = R.dimen.text_size_medium
                            inputType = InputType.TYPE_CLASS_NUMBER
                            isFocusableInTouchMode = true
                            // The array replaces any filters already on the field.
                            // DialerKeyListener drops characters outside the dialer set, and
                            // LengthFilter keeps at most 16; pasting 20 digits keeps the first 16.
                            filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(16))
                            textColorResource = R.color.charcoal
                            hintResource = R.string.hint_no_induk_santri
                            // A threshold of 1 offers favourite suggestions as soon as one
                            // character is typed.
                            threshold = 1
                            isFocusable = true
                            isClickable = true
                            // importantForAutofill exists only from API 26 (O), so the check stops
                            // older devices from calling a missing method.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            }

                            // The watcher is given the field itself, so it can read the current
                            // text on each change.
                            textChangedListener(init = InputNumberWatcherAction(this, ui, this@PesantrenCashUI, ui))

                            // A tap on the clear icon empties the field; any other touch opens the
                            // favourites and still reaches the field.
                            setOnTouchListener(PesantrenCashUICreateViewTouchListener(this))
                            // The focus listener is given the field as well as ui and this UI.
                            onFocusChangeListener = PesantrenCashUIDropDownFocusListener(this, ui, this@PesantrenCashUI, ui)
                            // getFavoriteList() is called once, while the view is built; the
                            // adapter is created from that one result.
                            setAdapter(FavoriteAdapter(viewModel.getFavoriteList()))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_medium)
                            validate()
                        }
                        // Starts with empty text, so nothing shows until errorCustomerNumber sends
                        // a message.
                        val tvErrorCustomerId = textView {
                            id = R.id.tv_error_customer_id
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_normal
                            text = ""
                            textColorResource = R.color.apple
                            // A null error clears the message.
                            viewModel.errorCustomerNumber.observe(ui.owner as LifecycleOwner, PesantrenCashUIErrorTextObserver(this, ui, this@PesantrenCashUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            validate()
                        }
                        // The card shows the chosen pesantren's name.
                        viewModel.selectedPesantrenType.observe(ui.owner as LifecycleOwner, PesantrenCashUIPesantrenNameObserver(this, ui, this@PesantrenCashUI, ui))
                        // The same label object goes to the denom click listener and to the list
                        // observer, so both act on this one view.
                        val labelNominal = textView {
                            id = R.id.tv_label_nominal
                            textSizeDimen = R.dimen.text_size_big
                            typeface = Typeface.DEFAULT_BOLD
                            textColorResource = R.color.charcoal
                            textResource = R.string.ppob_tv_text_pilihan_nominal
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_big)
                            validate()
                        }

                        // Stored in listDenom before the constraint set runs, like the input
                        // field.
                        listDenom = recyclerView {
                            id = R.id.rv_denom
                            adapter = PlnListDenomAdapter()
                            // Three columns: seven denominations fill rows of 3, 3 and 1.
                            layoutManager = GridLayoutManager(context, 3)
                            // The tapped row's denom goes to the view model, so the adapter must
                            // index the same list that denomListLd delivered.
                            setOnSupporItemClickListener(PesantrenCashUIDenomClickListener(labelNominal, ui, this@PesantrenCashUI, ui))
                            // Each list replaces the adapter data; the label shows while it has items.
                            viewModel.denomListLd.observe(ui.owner as LifecycleOwner, DenomListObserver(this, labelNominal, ui, this@PesantrenCashUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                            topMargin = dimen(R.dimen.space_big)
                            validate()
                        }

                        // Error balance
                        val tvErrorBalance = textView {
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
                            validate()
                        }
                        viewModel.insufficientBalance.observe(ui.owner as LifecycleOwner, PesantrenCashUICreateViewInsufficientBalanceObserver(tvErrorBalance))
                        // Both sizes are matchConstraint, so its size comes only from the
                        // constraints set at the end.
                        val spaceView = space {
                            id = R.id.space
                        }.lparams(matchConstraint, matchConstraint)

                        // The only place isB2B is read; the flag goes straight to bottomB2BLogo.
                        bottomB2BLogo(isB2B)

                        val btnRincian = button {
                            id = R.id.btn_inquiry
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.white
                            // setAllCaps(false) shows the string resource with its own casing
                            // instead of the button style's upper case.
                            setAllCaps(false)
                            textResource = R.string.bpjs_btn_rincian

                            // StateListDrawable uses the first state entry that matches the view,
                            // so the disabled entry (negated state_enabled) is added before the
                            // enabled one.
                            val mSelector = StateListDrawable()
                            val disabled = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@button.context, R.color.pt_blue_alpha_50))
                            }
                            // The disabled state uses the 50 percent alpha blue with the same
                            // corner radius as the enabled state.
                            mSelector.addState(intArrayOf(-android.R.attr.state_enabled), disabled)

                            val enabled = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@button.context, R.color.pt_blue))
                            }
                            mSelector.addState(intArrayOf(android.R.attr.state_enabled), enabled)
                            backgroundDrawable = mSelector
                            // btnRincianState controls this button's enabled state, and that state
                            // picks one of the two drawables above.
                            viewModel.btnRincianState.observe(ui.owner as LifecycleOwner, PesantrenCashUIButtonEnabledObserver(this))
                            // Like the card, each tap creates a RincianClickAction and calls it
                            // with the button and the event.
                            onClick { RincianClickAction(ui, this@PesantrenCashUI, ui)(this, it) }
                        }.lparams {
                            width = matchConstraint
                            height = dimen(R.dimen.pt_button_height)
                            topMargin = dimen(R.dimen.space_big)
                            bottomMargin = dimen(R.dimen.space_big)
                            validate()
                        }

                        // Both sizes are matchConstraint, so its bounds come from the constraint
                        // set. The blue rounded background matches the enabled button, so the two
                        // look alike when one is swapped for the other.
                        val pbLoading = progressBar(theme = R.style.AppTheme_Inverse) {
                            id = R.id.pb_loading
                            isIndeterminate = true
                            // Only vertical padding is set, so the spinner keeps the full width of
                            // its bounds.
                            setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(this@progressBar.context, R.color.pt_blue))
                            }
                            visibility = View.GONE
                        }.lparams {
                            width = matchConstraint
                            height = matchConstraint
                            validate()
                        }

                        // While loading, the spinner takes the button's place.
                        viewModel.isLoading.observe(ui.owner as LifecycleOwner, PesantrenCashUICreateViewLoadingObserver(pbLoading, btnRincian))

                        // Applied last, because a constraint set can only place views that already
                        // exist. Views without a local val here (textNumberId, inputNumberId,
                        // listDenom) are reachable through the UI instance passed in.
                        applyConstraintSet(PesantrenCashUIConstraintSetLambda(
                            this, whiteBackground, viewBarrier, balanceView, productContainer, tvErrorCustomerId, labelNominal,
                            tvErrorBalance, btnRincian, pbLoading, spaceView, ui, this@PesantrenCashUI, ui
                        ))

                    }.lparams {
                        width = matchParent
                        height = matchParent
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                    // Places the scroll view below the toolbar block using the id set on
                    // contentLayout, so the toolbar stays fixed while the content scrolls.
                    addRule(RelativeLayout.BELOW, contentLayout.id)
                }
            }
        }
    }

}
