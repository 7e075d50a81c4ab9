/*
 * Builds the PDAM payment screen in code with Anko and wires its views to a PdamViewModel. A
 * header with a toolbar sits above a scroll view holding one ConstraintLayout with these parts: a
 * balance card, a customer-number field that suggests favourites, a product card, an inquiry
 * button that shares its place with a progress bar, an empty-state image and text, and a logo.
 * Each view model stream is observed with the activity as lifecycle owner through small handler
 * objects. Constraints are applied only after every child exists, and the four lateinit fields are
 * filled while createView runs.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.textfield.TextInputLayout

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
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * Screen builder for PdamActivity. The viewModel supplies every observed stream and the favourite
 * list, and isB2B is passed straight to bottomB2BLogo at the end of the layout.
 */
class PdamUI(
    val viewModel: PdamViewModel,
    private val isB2B: Boolean = false
) : BasePpobUI<PdamActivity>() {

    /**
     * Set inside createView. Reading this or the three fields below before createView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var textNumberId: TextView
    lateinit var inputNumberId: TextInputLayout
    lateinit var imageEmptyState: ImageView
    lateinit var textDenomTitle: TextView

    /**
     * Returns the root RelativeLayout. The views are built top to bottom, and the constraint set
     * at the end ties the children of the inner ConstraintLayout together.
     */
    override fun createView(ui: AnkoContext<PdamActivity>): View =
        with(ui) {
            relativeLayout {
                lparams(matchParent, matchParent)
                backgroundColorResource = R.color.pebble

                // The header gets a fixed id because the scroll view below is placed with a BELOW
                // rule on header.id. Without an id that rule would have no anchor.
                val header = relativeLayout {
                    backgroundColorResource = R.color.white
                    id = R.id.root_layout

                    // toolbarId is inherited from BasePpobUI. The toolbar's height is fixed at
                    // 56dp rather than taken from the theme's action bar size.
                    toolbar {
                        id = toolbarId
                    }.lparams(matchParent, dip(56))
                }.lparams(matchParent, wrapContent)

                // isFillViewport stretches the inner ConstraintLayout to at least the visible
                // height, so short content still fills the screen below the header.
                nestedScrollView {
                    id = R.id.nested_scroll_view
                    isFillViewport = true

                    constraintLayout {
                        // The height is matchConstraint, so this white band has no size of its
                        // own. Its top and bottom come wholly from PdamUiConstraints.
                        val whiteBackground = view {
                            id = R.id.view_white_background
                            backgroundColorResource = R.color.white
                        }.lparams {
                            width = matchParent
                            height = matchConstraint
                        }

                        // The BalanceView is built with the putStatus stream, and its root must be
                        // a ConstraintLayout or the cast below throws ClassCastException.
                        val balanceView = BalanceView(viewModel.putStatus)
                        // theme = 0 means ankoView does not wrap the context in another theme, so
                        // the balance card uses the activity's theme.
                        val balanceLayout = ankoView({ ctx ->
                            balanceView.createView(AnkoContext.create(ctx)) as ConstraintLayout
                        }, theme = 0) {
                            id = R.id.pt_balance_view

                            // Each balance fills the card, zero for the selected source until one arrives.
                            viewModel.userBalanceSof.observe(owner as LifecycleOwner, BalanceObserver(balanceView, ui, this@PdamUI, ui))

                            // The same ui and PdamUI references go to the click handler as to the
                            // observer, so both act on this screen instance.
                            balanceView.onBalanceClicked(PutStatusClickHandler(ui, this@PdamUI, ui))
                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                        }

                        // Label above the number field. It is kept in textNumberId so code outside
                        // this method can reach it.
                        textView {
                            id = R.id.tv_label_no_pelanggan_pdam
                            gravity = Gravity.START
                            textSizeDimen = R.dimen.text_size_normal
                            textColorResource = R.color.charcoal
                            textResource = R.string.pdam_nomor_pelanggan
                        }.lparams(
                            width = matchConstraint,
                            height = wrapContent
                        ) {
                            topMargin = dimen(R.dimen.space_medium_big)
                        }.also {
                            textNumberId = it
                        }

                        // Error space is reserved so an error message can appear under the field.
                        // The layout's own floating hint is off, and the hint text is set on the
                        // inner text view instead.
                        textInputLayout {
                            id = R.id.input_layout_no_pelanggan_pdam
                            isErrorEnabled = true
                            isHintEnabled = false

                            // Errors from errorPhoneNumber are shown on this TextInputLayout, and
                            // the observer ends with the activity's lifecycle.
                            viewModel.errorPhoneNumber.observe(owner as LifecycleOwner, ErrorTextObserver(this, ui, this@PdamUI, ui))

                            instantAutoCompleteTextView {
                                id = R.id.auto_complete_no_pelanggan_pdam

                                textSizeDimen = R.dimen.text_size_medium
                                // A text class with no suggestions is used rather than a number
                                // class, while the filters below still limit which characters get
                                // in.
                                inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                isFocusableInTouchMode = true
                                // Setting this array replaces any filters the view had before. The
                                // length filter keeps input to 16 characters, so a 20-character
                                // paste keeps its first 16. DigitsKeyListener, used here as an
                                // InputFilter, drops any character not listed in
                                // R.string.pdam_digits.
                                filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(16),
                                        DigitsKeyListener.getInstance(
                                            resources.getString(
                                                R.string.pdam_digits
                                            )
                                        )
                                    )
                                textColorResource = R.color.charcoal
                                hintResource = R.string.pln_hint_meter_number
                                // With a threshold of 1, favourite suggestions can appear as soon
                                // as one character is typed.
                                threshold = 1
                                isFocusable = true
                                isClickable = true
                                // importantForAutofill exists only from API 26, hence the version
                                // check. Below that, the system autofill setting is left as is.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) importantForAutofill =
                                    View.IMPORTANT_FOR_AUTOFILL_NO

                                // Every change, including text filled in by picking a favourite,
                                // is pushed to the view model.
                                textChangedListener(init = InputWatcherSetup(this, ui, this@PdamUI, ui))

                                // Touches go to PdamUiDropdownTouchListener with this field, so a
                                // tap can act on the suggestion dropdown.
                                setOnTouchListener(PdamUiDropdownTouchListener(this))

                                // Each focus change builds a new DropDownOpener. The view!! throws
                                // if Anko ever passes a null view.
                                onFocusChange { view, hasFocus ->
                                    with(DropDownOpener(this@instantAutoCompleteTextView, ui, this@PdamUI, ui)) { invoke(view!!, hasFocus) }
                                }

                                // The favourite list is read once here, when the view is built,
                                // and handed to the adapter that fills the dropdown.
                                setAdapter(
                                    FavoriteAdapter(
                                        viewModel.getFavoriteList()
                                    )
                                )
                            }

                        }.lparams {
                            width = matchConstraint
                            height = wrapContent
                        }.also { inputNumberId = it }

                        // This is an empty view exactly 1 pixel tall, since height 1 is pixels,
                        // not dip. It serves as a divider and an anchor for the constraints below.
                        val barrier = view {
                            id = R.id.view_barrier
                        }.lparams(
                            width = matchParent,
                            height = 1
                        ) {
                            topMargin = dimen(R.dimen.space_big)
                        }

                        // The card is kept in cardProduct because the final constraint set places
                        // it relative to the other views.
                        val cardProduct = cardView {
                            id = R.id.cv_pdam_product_container
                            layoutParams =
                                FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
                                    margin = dimen(R.dimen.space_small)
                                }
                            // The dimension values are converted to float pixels because
                            // cardElevation and radius take floats.
                            cardElevation = dimen(R.dimen.elevation_small).toFloat()
                            radius = dimen(R.dimen.corner_radius).toFloat()

                            constraintLayout {
                                id = R.id.constraint_layout
                                padding = dimen(R.dimen.space_big)
                                // The inner background uses the same corner radius as the card, so
                                // its white fill follows the card's rounded edges instead of
                                // squaring them off.
                                backgroundDrawable = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                }

                                // Both sides are matchConstraint, so the title's size comes from
                                // ConstraintSetup. It is kept in textDenomTitle so its text can be
                                // changed later.
                                textView {
                                    id = R.id.tv_label_denom_pdam
                                    gravity = Gravity.START
                                    typeface = Typeface.DEFAULT_BOLD
                                    textSizeDimen = R.dimen.text_size_medium
                                    textColorResource = R.color.charcoal
                                    textResource = R.string.pdam_text_holder_denom
                                }.lparams(
                                    matchConstraint,
                                    matchConstraint
                                ).also {
                                    textDenomTitle = it
                                }

                                // The dropdown arrow is the last child added, so the constraint
                                // set inside also() can refer to both it and the title.
                                imageView {
                                    id = R.id.iv_dropdown
                                    imageResource = R.drawable.ic_dropdown_orange
                                }.lparams(
                                    wrapContent,
                                    wrapContent
                                ).also { dropdown ->
                                    applyConstraintSet(ConstraintSetup(dropdown, ui, this@PdamUI, ui))
                                }
                            }.lparams(
                                width = matchParent,
                                height = matchParent
                            )

                            // A tap anywhere on the card, not only on the arrow, runs
                            // ProductListLoader. The view!! throws if the view is null.
                            onClick { view -> with(ProductListLoader(ui, this@PdamUI, ui)) { invoke(view!!) } }
                        }.lparams(
                            width = matchConstraint,
                            height = wrapContent
                        ) {
                            topMargin = dimen(R.dimen.space_big)
                            bottomMargin = dimen(R.dimen.space_big)
                        }

                        val btnRincian = button {
                            id = R.id.btn_inquiry
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.white
                            isAllCaps = false
                            textResource = R.string.bpjs_btn_rincian
                            // A StateListDrawable uses the first state that matches, so the order
                            // of the states matters. For example, when isEnabled is false the
                            // state set lacks state_enabled, so it matches the first entry and the
                            // button shows the half-transparent blue. When enabled, it falls to
                            // the solid blue.
                            backgroundDrawable = StateListDrawable().apply {
                                val disableState: IntArray =
                                    intArrayOf(-android.R.attr.state_enabled)
                                val disableStateDrawable = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                                }
                                addState(disableState, disableStateDrawable)

                                val enableState: IntArray =
                                    intArrayOf(android.R.attr.state_enabled)
                                val enableStateDrawable = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.pt_blue))
                                }
                                addState(
                                    enableState,
                                    enableStateDrawable
                                )
                            }

                            // btnRincianState drives the button's enabled flag through
                            // ButtonEnabledObserver, and the drawable above then switches to
                            // match.
                            viewModel.btnRincianState.observe(owner as LifecycleOwner, ButtonEnabledObserver<PdamActivity>(this))

                            // The inquiry uses the number last passed to onInputChange.
                            onClick { view -> with(RincianClickHandler(ui, this@PdamUI, ui)) { invoke(view!!) } }
                        }.lparams(
                            width = matchConstraint,
                            height = dimen(R.dimen.pt_button_height)
                        ) {
                            topMargin = dimen(R.dimen.space_big)
                            bottomMargin = dimen(R.dimen.space_big)
                        }

                        // The progress bar uses matchConstraint on both sides so the constraints
                        // can size it to the inquiry button's edges. Its solid blue rounded
                        // background matches the enabled button.
                        val progress = progressBar(theme = R.style.AppTheme_Inverse) {
                            id = R.id.pb_loading
                            isIndeterminate = true
                            // The vertical padding keeps the spinner inside the blue shape instead
                            // of letting it touch the edges.
                            setPadding(
                                0,
                                dimen(R.dimen.space_medium),
                                0,
                                dimen(R.dimen.space_medium)
                            )
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            }
                            // The progress bar starts GONE. Only the loading observer below shows
                            // it.
                            visibility = View.GONE
                        }.lparams {
                            width = matchConstraint
                            height = matchConstraint
                        }

                        // The button is made INVISIBLE, not GONE, so it keeps its size and
                        // position for the progress bar constrained to its edges.
                        viewModel.isLoading().observe(owner as LifecycleOwner, PdamUiLoadingObserver<PdamActivity>(progress, btnRincian))

                        // The empty-state image is kept in imageEmptyState so its visibility can
                        // be set from outside this method.
                        imageView {
                            id = R.id.iv_empty_state
                            imageResource = R.drawable.ic_art_empty_state_pln
                        }.lparams(
                            width = wrapContent,
                            height = wrapContent
                        ).also { imageEmptyState = it }

                        val textEmptyState = textView {
                            id = R.id.tv_empty_state
                            textColorResource = R.color.dust
                            gravity = Gravity.CENTER
                            textResource = R.string.pdam_text_empty_state
                        }.lparams(
                            width = matchConstraint,
                            height = wrapContent
                        ) {
                            topMargin = dimen(R.dimen.space_medium)
                        }

                        // Both sides are matchConstraint, so this Space has no size of its own. It
                        // takes whatever room the constraint set gives it.
                        val spaceView = space {
                            id = R.id.space
                        }.lparams(
                            width = matchConstraint,
                            height = matchConstraint
                        )

                        // The logo is added as the last child before the constraints. isB2B is
                        // passed to bottomB2BLogo unchanged.
                        bottomB2BLogo(isB2B)

                        // The constraint set goes last because it refers to the views and ids
                        // created above. It gets the views that were not stored in fields
                        // directly, plus this layout to apply the set to.
                        applyConstraintSet(PdamUiConstraints(
                            this, whiteBackground, barrier, balanceLayout, cardProduct, btnRincian, progress, textEmptyState,
                            spaceView, ui, this@PdamUI, ui
                        ))

                    }.lparams(
                        width = matchParent,
                        height = matchParent
                    )

                }.lparams {
                    // The BELOW rule uses the header id set earlier, so the scroll area starts
                    // just under the toolbar instead of overlapping it.
                    addRule(RelativeLayout.BELOW, header.id)
                    width = matchParent
                    height = matchParent
                }
            }
        }
}
