/*
 * Builds the BPJS payment screen in code with Anko and connects each widget to BpjsViewModel.
 * LiveData observers push the balance, error texts, empty-state and loading visibility, button
 * enablement and the selected type into the views. Click, touch and text listeners send user input
 * back through the view model's methods. All content sits in one ConstraintLayout inside a
 * NestedScrollView below a toolbar, and positions are set in one constraint set at the end of
 * createView, so every widget it names must be created before that block. The month count is held
 * in this class, changed here by the two arrow listeners and handed to the view model when the
 * details button is clicked.
 */
package id.co.melmeria.user.ppob.feature.bpjs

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
import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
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
import org.jetbrains.anko.longToast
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
import org.jetbrains.ankox.constraint.layout.group
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The view model is read while createView runs and observed for the life of the owner. isB2B is
 * used only once, where it is passed to bottomB2BLogo.
 */
class BpjsUI (
    val viewModel: BpjsViewModel,
    private val isB2B: Boolean = false
) : BasePpobUI<BpjsActivity>() {
    /**
     * These lateinit fields are assigned inside createView, so reading any of them before
     * createView has run throws UninitializedPropertyAccessException. They have no visibility
     * modifier, so they are public and code outside this class can reach the widgets.
     */
    lateinit var inputNumberId: InstantAutoCompleteTextView
    lateinit var textNumberId: TextView
    lateinit var tvBpjsTypeName: TextView
    lateinit var imageEmptyState: ImageView
    /**
     * Number of months to pay. The arrow listeners keep it within 1..maxMonthCounter, and it is
     * passed to onBtnRincianClick. Its start value must match the "1" written into tvTotalMonth,
     * because that label is rewritten only after an arrow click.
     */
    internal var monthCounter = 1
    /**
     * Upper bound for the right arrow: 12 months.
     */
    internal var maxMonthCounter = 12

    /**
     * Builds and returns the root view. ui.owner is the activity, and every observer below casts
     * it to LifecycleOwner, so the cast throws ClassCastException if the owner is not one.
     * LiveData removes these observers when that owner is destroyed.
     */
    override fun createView(ui: AnkoContext<BpjsActivity>): View = with(ui) {
        relativeLayout {
            lparams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // Holds the toolbar. Its id root_layout is what the scroll view anchors to with
            // RelativeLayout.BELOW, which keeps the toolbar fixed while the content scrolls.
            relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout

                toolbar {
                    id = toolbarId
                }.lparams(matchParent, dip(56))
            }.lparams(matchParent, wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // isFillViewport stretches the constraint layout to at least the visible height.
                // Without it, the flexible space near the end would have no room to fill, and the
                // button would not sit at the bottom of a short screen.
                isFillViewport = true

                constraintLayout {

                    /* Background White Card */
                    val viewBackgroundWhite = view {
                        // The constraint set pins this view to all four parent edges, so it paints
                        // the whole content area white behind the other views.
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams {
                        width = matchParent
                        height = matchConstraint
                    }

                    /* Balance View */
                    val balanceView = BalanceView(viewModel.putStatus)
                    // Wraps the layout built by BalanceView in an Anko view so it can be added and
                    // constrained like any other child. The theme argument of 0 applies no theme
                    // override.
                    val ptBalanceView = ankoView({ balanceView.createView(AnkoContext.create(it)) as ConstraintLayout }, 0) {
                        id = R.id.pt_balance_view

                        // The current value is applied once, right away, so the card shows a
                        // balance before any observer event arrives. Plain let (not ?.let) also
                        // runs on null. In that case a zero balance is shown for the source of
                        // funds from getSOF(); for example, SOF.EMONEY calls setEmoney(0L). Any
                        // other SOF value leaves the view untouched.
                        viewModel.userBalanceSof.value.let {
                            if (it == null) {
                                when (viewModel.getSOF()) {
                                    SOF.EMONEY -> balanceView.setEmoney(0L)
                                    SOF.PUT -> balanceView.setPut("0")
                                    else -> {}
                                }
                            } else {
                                when (it.first) {
                                    SOF.EMONEY -> balanceView.setEmoney(it.second)
                                    SOF.PUT -> balanceView.setPut(it.second)
                                    else -> {}
                                }
                            }
                        }

                        // Later updates arrive here. When the observer becomes active, LiveData
                        // also delivers the current value, so the value read above runs through
                        // the same setter again. A null value is skipped, so the last balance
                        // shown stays on screen.
                        viewModel.userBalanceSof.observe(owner as LifecycleOwner, Observer {
                            if (it != null) {
                                when (it.first) {
                                    SOF.EMONEY -> balanceView.setEmoney(it.second)
                                    SOF.PUT -> balanceView.setPut(it.second)
                                    else -> {}
                                }
                            }
                        })

                        balanceView.onBalanceClicked { viewModel.goToSelectSOF() }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    /* Card Product Container */
                    val cvTvInternetProductContainer = cardView {
                        id = R.id.cv_tvinternet_product_container
                        lparams {
                            margin = dimen(R.dimen.space_small)
                        }
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()

                        // The inner layout gets a white rounded background with the same corner
                        // radius as the card, so the corners line up.
                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)
                            backgroundDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.white))
                            }

                            // Kept in a field so the chosen type's name can be written into it
                            // from outside createView. It starts with the prompt string.
                            tvBpjsTypeName = textView {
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

                            // DropDownConstraints places the label and the dropdown arrow. It
                            // receives the arrow, this UI, and the Anko context, which is passed
                            // twice.
                            applyConstraintSet(DropDownConstraints(ivDropdown, ui, this@BpjsUI, ui))
                        }.lparams(matchParent, matchParent)

                        onClick {
                            viewModel.onBpjsTypeClicked()
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_medium_big)
                    }

                    /* Text Label No Peserta */
                    textNumberId = textView {
                        id = R.id.tv_label_no_peserta
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.bpjs_nomor_peserta
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Participant number input. TYPE_CLASS_NUMBER only asks for a numeric
                    // keyboard, but the filters act on every insert, pasted text included.
                    // DialerKeyListener drops characters outside the dialer set, and LengthFilter
                    // caps the text at 16 characters, so pasting 20 digits keeps the first 16.
                    // Assigning the array replaces any filters set before it.
                    inputNumberId = instantAutoCompleteTextView {
                        id = R.id.auto_complete_no_peserta
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(16))
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        // A threshold of 1 lets the suggestions filter from the first typed
                        // character.
                        threshold = 1
                        isFocusable = true
                        isClickable = true

                        // importantForAutofill exists only from API 26, hence the version check.
                        // It keeps system autofill away from this field, so values are suggested
                        // only by the favorites dropdown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        // Every edit sends the full current text to onInputChange, including the
                        // empty string after the field is cleared.
                        textChangedListener {
                            afterTextChanged {
                                viewModel.onInputChange(text.toString())
                            }
                        }

                        // Opens the favorites list on any touch. Returning false leaves the event
                        // unconsumed, so the field still places the cursor and raises the
                        // keyboard.
                        setOnTouchListener { _, _ ->
                            showDropDown()
                            false
                        }
                        // Also opens the list when focus arrives without a touch, such as through
                        // keyboard navigation.
                        onFocusChange { _, hasFocus ->
                            if (hasFocus) showDropDown()
                        }
                        // The favorites are read from getFavoriteList() once, when the view is
                        // built.
                        setAdapter(
                            FavoriteAdapter(viewModel.getFavoriteList())
                        )
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Shows the participant number error. The observer turns the message into text
                    // using this view's context. A null message sets null text, which a TextView
                    // shows as empty.
                    val tvErrorCustomerId = textView {
                        id = R.id.tv_error_customer_id

                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple

                        viewModel.errorPhoneNumber.observe(owner as LifecycleOwner, Observer {
                            text = it?.withContext(context)
                        })

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    /* Text Label Nomor PMI KTP */
                    val tvLabelNomorKtp = textView {
                        id = R.id.tv_nomor_ktp
                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        textResource = R.string.label_nomor_ktp
                        visibility = View.GONE
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // Uses the same filters and 16-character cap as the participant number field,
                    // but sends edits to onInputKtp. It has no focus listener, so showDropDown
                    // runs only on touch.
                    val inputNomorKtp = instantAutoCompleteTextView {
                        id = R.id.et_nomor_ktp
                        textSizeDimen = R.dimen.text_size_medium
                        inputType = InputType.TYPE_CLASS_NUMBER
                        isFocusableInTouchMode = true
                        filters = arrayOf<InputFilter>(DialerKeyListener.getInstance(), InputFilter.LengthFilter(16))
                        textColorResource = R.color.charcoal
                        hintResource = R.string.pln_hint_meter_number
                        threshold = 1
                        isFocusable = true
                        isClickable = true
                        visibility = View.GONE

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                        }

                        textChangedListener {
                            afterTextChanged {
                                viewModel.onInputKtp(text.toString())
                            }
                        }

                        setOnTouchListener { _, _ ->
                            showDropDown()
                            false
                        }
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    val tvErrorNomorKtp = textView {
                        id = R.id.tv_error_nomor_ktp

                        gravity = Gravity.START
                        textSizeDimen = R.dimen.text_size_normal
                        text = ""
                        textColorResource = R.color.apple
                        visibility = View.GONE

                        // The error text is updated even while hidden, so it is already current
                        // when the view becomes visible.
                        viewModel.errorKtpNumber.observe(owner as LifecycleOwner, Observer {
                            text = it?.withContext(context)
                        })

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    /* Layout Backgrond Persyaratan */
                    val viewBackgroundPersyaratan = view {
                        id = R.id.view_blue_background
                        backgroundDrawable = ContextCompat.getDrawable(ctx, R.drawable.background_blue_rounded)
                    }.lparams(matchConstraint, matchConstraint) {
                        topMargin = dimen(R.dimen.space_x4_5)
                    }

                    /* Text Title Note */
                    val tvTitleNotes = textView {
                        id = R.id.tv_title_notes
                        text = resources.getString(R.string.label_pmi_info)
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.charcoal
                        typeface = Typeface.DEFAULT_BOLD
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                        leftMargin = dimen(R.dimen.space_medium)
                    }


                    /* Text Desc Notes */
                    val tvDescNotes = textView {
                        id = R.id.tv_desc_notes

                        text = resources.getString(R.string.desc_pmi_info)
                        textSizeDimen = R.dimen.text_size_normal
                        textColorResource = R.color.charcoal
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                    }.lparams(matchConstraint, wrapContent) {
                        leftMargin = dimen(R.dimen.space_medium)
                        rightMargin = dimen(R.dimen.space_medium)
                    }

                    // The group hides or shows the panel, title and description together. While
                    // the group is GONE, the three views are hidden too, whatever their own
                    // visibility says.
                    val groupNotesPmi = group {
                        id = R.id.group_notes_pmi
                        referencedIds = intArrayOf(
                            R.id.view_blue_background,
                            R.id.tv_title_notes,
                            R.id.tv_desc_notes
                        )
                        visibility = View.GONE
                    }

                    /* Divider */
                    val viewBarrier = view {
                        id = R.id.view_barrier
                    }.lparams(matchParent, 1) {
                        topMargin = dimen(R.dimen.space_big)
                    }

                    /* Card Container Jumlah */

                    val setJumlahContainer = cardView {
                        id = R.id.cv_month_container
                        lparams {
                            margin = dimen(R.dimen.space_small)
                        }
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()

                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)
                            // The fill depends on the activated state: white when activated,
                            // half-transparent white otherwise. Nothing in this file sets that
                            // state, so the card starts with the half-transparent fill.
                            backgroundDrawable = StateListDrawable().apply {
                                val notactivated = intArrayOf(-android.R.attr.state_activated)
                                addState(notactivated, GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
                                })

                                val activated = intArrayOf(android.R.attr.state_activated)
                                addState(activated, GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                })
                            }

                            val tvlabelTotalMonth = textView {
                                id = R.id.tv_label_total_month_bpjs
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                                textResource = R.string.bpjs_text_jumlah_bulan_dibayar
                            }.lparams(matchConstraint, matchParent)

                            val tvTotalMonth = textView {
                                id = R.id.tv_value_total_month_bpjs
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_medium
                                textColorResource = R.color.charcoal
                                // Must match the initial monthCounter of 1.
                                text = "1"
                            }.lparams(matchConstraint, matchParent)

                            val ivArrowLeft = imageView {
                                id = R.id.iv_arrow_left_bpjs
                                imageResource = R.drawable.ic_arrow_left
                                // At the lower bound, a toast explains the limit and the count
                                // does not change. Otherwise the count drops and the label is
                                // rewritten; for example, 3 becomes 2, while at 1 the count stays
                                // 1.
                                onClick {
                                    if (monthCounter == 1) {
                                        ctx.longToast("Periode bulan yang dipilih tidak dapat kurang dari 1 bulan")
                                    } else {
                                        monthCounter--
                                        tvTotalMonth.text = "$monthCounter"
                                    }
                                }
                            }.lparams(matchConstraint, matchParent)

                            val ivArrowRight = imageView {
                                id = R.id.iv_arrow_right_bpjs
                                imageResource = R.drawable.ic_arrow_right
                                // Works the same way upward. With maxMonthCounter at 12, a count
                                // of 11 becomes 12, and the next tap only shows the toast, whose
                                // text includes the current bound. Because the check uses >=
                                // rather than ==, a bound lowered below the current count still
                                // blocks further increases.
                                onClick {
                                    if (monthCounter >= maxMonthCounter) {
                                        ctx.longToast("Periode bulan yang dipilih tidak dapat lebih dari $maxMonthCounter bulan")
                                    } else {
                                        monthCounter++
                                        tvTotalMonth.text = "$monthCounter"
                                    }
                                }

                            }.lparams(matchConstraint, matchParent)

                            // BpjsJumlahConstraintSet positions the five views of the month card.
                            applyConstraintSet(BpjsJumlahConstraintSet(this, tvlabelTotalMonth, ivArrowLeft, tvTotalMonth, ivArrowRight))
                        }.lparams(matchParent, matchParent)
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // PMI types need the KTP number and show the PMI notes instead of the month selector
                    viewModel.selectedBpjsType.observe(owner as LifecycleOwner, DenomObserver(this, tvLabelNomorKtp, inputNomorKtp, tvErrorNomorKtp, setJumlahContainer, groupNotesPmi, ui, this@BpjsUI, ui))

                    /*
                     * EMPTY STATE
                     */
                    imageEmptyState = imageView {
                        id = R.id.iv_empty_state
                        imageResource = R.drawable.ic_art_empty_state_pln
                    }.lparams(wrapContent, wrapContent)

                    val tvEmptyState = textView {
                        id = R.id.tv_empty_state
                        textColorResource = R.color.dust
                        gravity = Gravity.CENTER
                        textResource = R.string.bpjs_text_empty_state
                    }.lparams(matchConstraint, wrapContent) {
                        topMargin = dimen(R.dimen.space_medium)
                    }

                    // The emitted value is used directly as a visibility, so it must be
                    // View.VISIBLE, View.INVISIBLE or View.GONE. The image and the text always
                    // switch together.
                    viewModel.emptyStateVisibility.observe(owner as LifecycleOwner, Observer {
                        tvEmptyState.visibility = it
                        imageEmptyState.visibility = it
                    })

                    // Flexible gap between the empty-state text and the button. Its
                    // match-constraint height takes whatever vertical room is left, which pushes
                    // the button to the bottom of the viewport.
                    val space = space {
                        id = R.id.space
                    }.lparams(matchConstraint, matchConstraint)

                    bottomB2BLogo(this, isB2B)

                    // Details button. Its fill follows the enabled state: lighter blue when
                    // disabled, full blue when enabled. btnRincianState drives isEnabled.
                    val btnRincian = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.bpjs_btn_rincian
                        backgroundDrawable = StateListDrawable().apply {
                            val disabled = intArrayOf(-android.R.attr.state_enabled)
                            addState(disabled, GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            })

                            val enable = intArrayOf(android.R.attr.state_enabled)
                            addState(enable, GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            })
                        }

                        viewModel.btnRincianState.observe(owner as LifecycleOwner, Observer {
                            isEnabled = it
                        })

                        // Sends the current month count whatever type is selected, including while
                        // the month card is hidden.
                        onClick {
                            viewModel.onBtnRincianClick(monthCounter)
                        }

                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    /* Loading View */

                    val viewLoading = progressBar(R.style.AppTheme_Inverse) {
                        id = R.id.pb_loading
                        isIndeterminate = true
                        setPadding(0, dimen(R.dimen.space_medium), 0, dimen(R.dimen.space_medium))
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.pt_blue))
                        }
                        visibility = View.GONE

                    }.lparams {
                        width = matchConstraint
                        height = matchConstraint
                    }

                    // While loading, the button becomes INVISIBLE rather than GONE, so it keeps
                    // its size and position. The spinner is tied to the button's edges and depends
                    // on this; a GONE button would collapse and take the spinner with it.
                    viewModel.isLoading.observe(owner as LifecycleOwner, Observer {
                        viewLoading.visibility = if (it) View.VISIBLE else View.GONE
                        btnRincian.visibility = if (it) View.INVISIBLE else View.VISIBLE
                    })

                    // All positions are set here in one pass, after every view exists. The
                    // vertical chain runs from the balance card through the inputs, notes and
                    // month card to the divider, empty state, space and button. The button is
                    // pinned to the parent bottom.
                    applyConstraintSet {
                        viewBackgroundWhite {
                            connect(
                                TOP to TOP of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID,
                                END to END of PARENT_ID,
                                START to START of PARENT_ID
                            )
                        }

                        ptBalanceView {
                            connect(
                                TOP to TOP of PARENT_ID margin dimen(R.dimen.space_medium),
                                END to END of PARENT_ID margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID margin dimen(R.dimen.space_medium)
                            )
                        }

                        cvTvInternetProductContainer {
                            connect(
                                TOP to BOTTOM of ptBalanceView margin dimen(R.dimen.space_medium_big),
                                END to END of PARENT_ID margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID margin dimen(R.dimen.space_medium)
                            )
                        }

                        // The label and inputs span the full width, with no side margins set here.
                        textNumberId {
                            connect(
                                TOP to BOTTOM of cvTvInternetProductContainer margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        inputNumberId {
                            connect(
                                TOP to BOTTOM of textNumberId margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        // Each error text sits directly under its input, with no margin.
                        tvErrorCustomerId {
                            connect(
                                TOP to BOTTOM of inputNumberId,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        // While the KTP views are GONE, ConstraintLayout collapses them to a point
                        // and ignores their margins, so the views below move up toward the
                        // participant error text.
                        tvLabelNomorKtp {
                            connect(
                                TOP to BOTTOM of tvErrorCustomerId margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        inputNomorKtp {
                            connect(
                                TOP to BOTTOM of tvLabelNomorKtp margin dimen(R.dimen.space_medium),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        tvErrorNomorKtp {
                            connect(
                                TOP to BOTTOM of inputNomorKtp,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        // The top anchor is chosen once, when this block runs: the KTP error text
                        // if it is visible at that moment, otherwise the KTP input. Later
                        // visibility changes do not re-evaluate this choice. The bottom is tied to
                        // the description, so the panel grows with the text.
                        viewBackgroundPersyaratan {
                            connect(
                                TOP to BOTTOM of (if (tvErrorNomorKtp.visibility == View.VISIBLE) tvErrorNomorKtp else inputNomorKtp) margin dimen(R.dimen.space_x4_5),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of tvDescNotes
                            )
                        }

                        tvTitleNotes {
                            connect(
                                TOP to TOP of viewBackgroundPersyaratan margin dimen(R.dimen.space_medium),
                                START to START of viewBackgroundPersyaratan margin dimen(R.dimen.space_medium)
                            )
                        }

                        tvDescNotes {
                            connect(
                                TOP to BOTTOM of tvTitleNotes,
                                START to START of PARENT_ID margin dimen(R.dimen.space_medium),
                                END to END of PARENT_ID margin dimen(R.dimen.space_medium)
                            )
                        }

                        // The month card follows the notes panel. While the group hides the panel,
                        // the card moves up to the panel's collapsed anchor with only space_big
                        // above it.
                        setJumlahContainer {
                            connect(
                                TOP to BOTTOM of viewBackgroundPersyaratan margin dimen(R.dimen.space_big),
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        viewBarrier {
                            connect(
                                TOP to BOTTOM of setJumlahContainer margin dimen(R.dimen.space_big),
                                END to END of PARENT_ID,
                                START to START of PARENT_ID
                            )
                        }

                        imageEmptyState {
                            connect(
                                TOP to BOTTOM of viewBarrier,
                                END to END of PARENT_ID,
                                START to START of PARENT_ID
                            )
                        }

                        tvEmptyState {
                            connect(
                                TOP to BOTTOM of imageEmptyState margin dimen(R.dimen.space_medium),
                                END to END of PARENT_ID,
                                START to START of PARENT_ID
                            )
                        }

                        // The space's height is whatever lies between the empty-state text and the
                        // top of the button.
                        space {
                            connect(
                                TOP to BOTTOM of tvEmptyState,
                                BOTTOM to TOP of btnRincian,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                            )
                        }

                        btnRincian {
                            connect(
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID margin dimen(R.dimen.space_medium),
                                END to END of PARENT_ID margin dimen(R.dimen.space_medium)
                            )
                        }

                        // Matching the button's four edges makes the spinner cover the button
                        // exactly.
                        viewLoading {
                            connect(
                                TOP to TOP of btnRincian,
                                END to END of btnRincian,
                                START to START of btnRincian,
                                BOTTOM to BOTTOM of btnRincian
                            )
                        }

                    }

                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent) {
                // Places the scroll area under the toolbar container, so the toolbar stays fixed
                // while the content scrolls.
                addRule(RelativeLayout.BELOW, R.id.root_layout)
            }
        }
    }

}
