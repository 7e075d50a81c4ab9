/*
 * Builds a whole screen in code with the Anko DSL: a toolbar strip on top and, below it, a
 * scrolling ConstraintLayout holding a balance block, a banner pager, monthly totals, three
 * contact fields, two selector cards, a denomination grid, an amount field, a doa field, notes and
 * action buttons. Nearly every widget is bound to a LiveData of DonasiViewModel as it is created,
 * through an observer object that receives the widget, and every observer is tied to the lifecycle
 * of ui.owner. Input goes back through text watchers and click handlers that hold this DonasiUI or
 * call the view model directly. Positions are set last, in one pass, by DonasiUIConstraintSet, so
 * every child must exist before it runs. RemindTask and the timer field move periodic work off a
 * Timer thread and back onto the main thread.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.commons.extensions.setOnSupporItemClickListener
import id.co.melmeria.user.ppob.feature.donasi.adapter.BannerAdapter
import id.co.melmeria.user.ppob.feature.donasi.adapter.ListDenomDonasiAdapter
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.widget.BalanceView
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.IDRCurrencyEditText
import id.co.melmeria.widget.idrCurrencyEditText

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.cardview.v7.cardView
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.design.tabLayout
import org.jetbrains.ankox.design.textInputEditText
import org.jetbrains.ankox.design.textInputLayout
import org.jetbrains.ankox.recyclerview.v7.recyclerView
import org.jetbrains.ankox.support.v4.nestedScrollView
import org.jetbrains.ankox.support.v4.viewPager

/**
 * viewModel is public, so any holder of this instance, including the listeners it is passed to,
 * can read it. isB2B is read only when the bottom logo is added. createView casts ui.owner to both
 * LifecycleOwner and DonasiActivity, so the owner must be a DonasiActivity that is also a
 * LifecycleOwner, or those casts throw ClassCastException.
 */
class DonasiUI(val viewModel: DonasiViewModel, private val isB2B: Boolean = false): BasePpobUI<DonasiActivity>() {
    /**
     * Assigned only inside createView, when the amount field is built. Reading it before then
     * throws UninitializedPropertyAccessException, so use nominalEditText wherever createView may
     * not have run yet.
     */
    lateinit var inputNominalEditText: IDRCurrencyEditText
    // null until createView has built the nominal input
    val nominalEditText: IDRCurrencyEditText?
        get() = if (::inputNominalEditText.isInitialized) inputNominalEditText else null
    /**
     * createView never assigns this lateinit, so whatever reads it depends on other code having
     * set it first. An earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var bannerAdapter: BannerAdapter
    /**
     * Null means no timer is held. cancelTimer resets it to null.
     */
    var timer: Timer? = null
    /**
     * Cancels the held Timer and drops the reference, so a second call does nothing and a fresh
     * Timer can be stored. With no timer set, the ?. call skips the cancel. Timer.cancel does not
     * stop a run already in progress, and work already posted to the main thread still executes.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Children are added in declaration order, which also sets their drawing order inside the
     * ConstraintLayout. Each one is kept in a local val so it can be handed to
     * DonasiUIConstraintSet at the end. The observers registered here are lifecycle-bound:
     * LiveData delivers values only while ui.owner is at least STARTED and removes the observers
     * when the owner is destroyed.
     */
    override fun createView(ui: AnkoContext<DonasiActivity>): View = with(ui) {
        relativeLayout {
            lparams(matchParent, matchParent)
            // The pebble colour shows through wherever the white views above it do not cover.
            backgroundColorResource = R.color.pebble
            // root_layout wraps only the 56dp toolbar. Its id is what the scroll view's
            // below(R.id.root_layout) rule points at; without that id the scroll view would start
            // at the top and be drawn over the toolbar.
            relativeLayout {
                id = R.id.root_layout
                backgroundColorResource = R.color.white
                toolbar {
                    id = toolbarId
                }.lparams(matchParent, dip(56))
            }.lparams(matchParent, wrapContent)

            nestedScrollView {
                id = R.id.nested_scroll_view
                // Stretches the child ConstraintLayout to at least the visible height, so on a
                // tall screen with little content the layout still fills the area below the
                // toolbar instead of stopping at its content.
                isFillViewport = true
                constraintLayout {
                    // A height of 0 in a ConstraintLayout means match-constraint, so this view's
                    // vertical extent comes entirely from the constraints applied at the end.
                    val whiteBackground = view {
                        id = R.id.view_white_background
                        backgroundColorResource = R.color.white
                    }.lparams(matchParent, dip(0))

                    val balanceView : BalanceView = BalanceView()
                    // The factory casts BalanceView's own root to ConstraintLayout, so that root
                    // must be a ConstraintLayout or building the screen throws ClassCastException.
                    // The same balanceView object is handed to BalanceObserver, so userBalanceLd
                    // values reach the instance that created these views rather than a new one.
                    val balanceConstraintLayout : ConstraintLayout = ankoView({ ctx ->
                        balanceView.createView(AnkoContext.create(ctx)) as ConstraintLayout
                    }, 0) {
                        // Runs inside ankoView's init block, once the balance layout has been
                        // created.
                        viewModel.userBalanceLd.observe(ui.owner as LifecycleOwner, BalanceObserver(balanceView))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // A 124dp-tall pager that takes its width from the constraints. No adapter is
                    // set here; the pager and tabIndicator are both handed to BannerListObserver
                    // below.
                    val vpBanner = viewPager {
                        id = R.id.vp_banner_sedekah
                        backgroundColorResource = R.color.white
                    }.lparams(matchConstraint, dip(124))

                    // Styled with the TabDotIndocator style resource. No tabs are added here.
                    val tabIndicator = tabLayout(R.style.TabDotIndocator) {
                        id = R.id.tab_indicator_banner_sedekah
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }

                    // Registered only after both vpBanner and tabIndicator exist, because the
                    // observer takes both. It is also given this DonasiUI and ui.
                    viewModel.getBanners().observe(ui.owner as LifecycleOwner, BannerListObserver(vpBanner, tabIndicator, ui,this@DonasiUI, ui))


                    val imageView = imageView {
                        id = R.id.iv_sedekah
                        imageResource = R.drawable.ic_art_sedekah
                        adjustViewBounds = true
                    }.lparams(matchConstraint, matchConstraint)

                    val labelMonthly = textView {
                        id = R.id.tv_label_monthly_donate_total
                        gravity = Gravity.CENTER
                        textSizeDimen = R.dimen.text_size_normal
                        textResource = R.string.message_total_donasi
                        textColorResource = R.color.charcoal
                        // The label itself is handed to TotalDonasiInMonthObserver, which receives
                        // each value of month. Until the first value arrives, message_total_donasi
                        // is shown.
                        viewModel.month.observe(ui.owner as LifecycleOwner, TotalDonasiInMonthObserver(this))
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }


                    val totalMonthly = textView {
                        id = R.id.tv_monthly_donate_total
                        gravity = Gravity.CENTER
                        textSizeDimen = R.dimen.text_size_big
                        // Starts as zero formatted by toRupiah, so the total reads as an amount
                        // rather than blank until donationBalance delivers its first value to
                        // TotalDonasiObserver.
                        text = 0.toRupiah()
                        textColorResource = R.color.pt_blue
                        viewModel.donationBalance.observe(ui.owner as LifecycleOwner, TotalDonasiObserver(this))
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }

                    val dateDonate = textView {
                        id = R.id.tv_rate_donate
                        gravity = Gravity.CENTER
                        textSizeDimen = R.dimen.text_size_small
                        // Starts empty. Only TotalDonasiDateObserver, which receives this view, is
                        // wired to the date value.
                        text = ""
                        textColorResource = R.color.dust
                        viewModel.date.observe(ui.owner as LifecycleOwner, TotalDonasiDateObserver(this))
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }

                    // An empty view one pixel tall (the height is in pixels, not dp). It is passed
                    // to the constraint set, which can use it as a reference line.
                    val limiter = view {
                        id = R.id.limiter
                    }.lparams(matchParent, height = 1)

                    val tvDisalurkan = textView {
                        id = R.id.tv_donasi_disalurkan
                        textResource = R.string.donasi_text_disalurkan
                        textSizeDimen = R.dimen.text_size_small
                        textColorResource = R.color.dust
                        // Starts GONE. No observer in this method receives it, though
                        // DonasiUIConstraintSet still positions it.
                        visibility = View.GONE
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }

                    // No text is set here. The view is only styled and positioned.
                    val tvPenyalur = textView {
                        id = R.id.tv_donasi_penyalur
                        textSizeDimen = R.dimen.text_size_small
                        textColorResource = R.color.pt_blue
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }

                    // isErrorEnabled reserves room for an error line. TextInputErrorObserver
                    // receives this layout, so donaturNameError values can be shown under the
                    // field.
                    val tilDonaturName = textInputLayout {
                        id = R.id.til_donatur_name
                        hint = (ui.owner as DonasiActivity).getString(R.string.nama_donatur)
                        isErrorEnabled = true
                        viewModel.donaturNameError.observe(ui.owner as LifecycleOwner, TextInputErrorObserver(this))
                        textInputEditText {
                            id = R.id.et_donatur_name
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

                            // DigitsKeyListener also acts as an InputFilter that drops any
                            // character not listed in the digits_name resource. Assigning the
                            // array replaces the view's existing filters, so the 50-character cap
                            // and the character set both apply, in array order with length first,
                            // to typing, pasting and the setText below.
                            val digitsNameListener = DigitsKeyListener.getInstance(resources.getString(R.string.digits_name))
                            val maxLengthFilter = InputFilter.LengthFilter(50)
                            val filterText = arrayOf(maxLengthFilter, digitsNameListener)
                            filters = filterText
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.charcoal
                            // The stored name is written before the watcher is attached, so the
                            // prefill does not reach DonaturNameWatcher. Swapping these two lines
                            // would make the watcher fire with the stored value during creation.
                            setText(viewModel.getDonaturName())
                            addTextChangedListener(DonaturNameWatcher(ui,this@DonasiUI))
                        }
                    }.lparams() {
                        width = matchConstraint
                        height = wrapContent
                    }

                    val tilDonaturPhone = textInputLayout {
                        id = R.id.til_donatur_phone
                        hint = (ui.owner as DonasiActivity).getString(R.string.no_hp_donatur)
                        isErrorEnabled = true
                        viewModel.donaturPhoneError.observe(ui.owner as LifecycleOwner, TextInputErrorObserver(this))
                        textInputEditText {
                            id = R.id.et_donatur_phone
                            // Requests a numeric keyboard. The only filter keeps at most 18
                            // characters, and it applies to the prefilled value as well.
                            inputType = InputType.TYPE_CLASS_NUMBER
                            val maxLengthFilter = InputFilter.LengthFilter(18)
                            val filterText = arrayOf(maxLengthFilter)
                            filters = filterText
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.charcoal
                            setText(viewModel.getDonaturPhone())
                            // Attached after setText, as with the name field, so the prefilled
                            // phone number does not trigger the watcher.
                            addTextChangedListener(DonaturPhoneWatcher(ui,this@DonasiUI))
                        }
                    }.lparams() {
                        width = matchConstraint
                        height = wrapContent
                    }

                    val tilDonaturEmail = textInputLayout {
                        id = R.id.til_donatur_email
                        hint = (ui.owner as DonasiActivity).getString(R.string.email_donatur)
                        isErrorEnabled = true
                        viewModel.donaturEmailError.observe(ui.owner as LifecycleOwner, TextInputErrorObserver(this))
                        textInputEditText {
                            id = R.id.et_donatur_email
                            // Email keyboard variant with a 50-character cap. Like the other
                            // fields, it is prefilled before its watcher is added.
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            val maxLengthFilter = InputFilter.LengthFilter(50)
                            val filterText = arrayOf(maxLengthFilter)
                            filters = filterText
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.charcoal
                            setText(viewModel.getDonaturEmail())
                            addTextChangedListener(DonaturEmailWatcher(ui,this@DonasiUI))
                        }
                    }.lparams() {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // The selector card starts disabled, and so does its inner layout at 282.
                    // Nothing in this block enables them; ButtonEnabledObserver receives both the
                    // inner layout and the card.
                    val cardPenyalur = cardView {
                        id = R.id.cv_penyalur
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        isEnabled = false
                        constraintLayout {
                            id = R.id.constraint_layout2
                            padding = dimen(R.dimen.space_big)
                            // A StateListDrawable uses the first added entry that matches. A
                            // negative attribute id means "not enabled", so a disabled layout gets
                            // the white_alpha_50 rectangle and an enabled one falls through to the
                            // white one. Both rectangles use corner_radius to match the card's own
                            // radius.
                            backgroundDrawable = StateListDrawable().apply {
                                val disabled = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
                                }
                                addState(intArrayOf(-android.R.attr.state_enabled), disabled)

                                val normal = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                }
                                addState(intArrayOf(android.R.attr.state_enabled), normal)
                            }
                            // The StateListDrawable reads this layout's own enabled flag, and a
                            // parent's flag does not propagate to it. If only the card were
                            // disabled, the layout would still draw the white state.
                            isEnabled = false

                            val tvLabelPenyalur = textView {
                                id = R.id.tv_label_donate_biller
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_normal
                                textColorResource = R.color.charcoal
                                textResource = R.string.donasi_pilih_pengelola
                                // The title defaults to donasi_pilih_pengelola. The TextView is
                                // handed to TextDenomPengelolaObserver for pengelolaTitleText
                                // values.
                                viewModel.pengelolaTitleText.observe(
                                    ui.owner as LifecycleOwner,
                                    TextDenomPengelolaObserver(this)
                                )
                            }.lparams(
                                width = matchConstraint,
                                height = matchConstraint
                            )

                            val ivDropdown = imageView {
                                id = R.id.iv_dropdown2
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams {
                                width = wrapContent
                                height = wrapContent
                            }
                            // Applied at once to this inner layout, after both the arrow and the
                            // label exist. The label's match-constraint size depends on this set.
                            PenyalurConstraintSet(ivDropdown, tvLabelPenyalur).also {
                                applyConstraintSet(it)
                            }

                            // denomEnabled has two observers, this one and the one in the group
                            // card. Each has its own layout and card, so both cards are handed
                            // every value.
                            viewModel.denomEnabled.observe(
                                ui.owner as LifecycleOwner,
                                ButtonEnabledObserver(this, this@cardView, ui, this@DonasiUI, ui)
                            )
                        }.lparams(matchParent, wrapContent)

                        // Anko's coroutine onClick runs the handler on the main dispatcher.
                        // Android performs no click on a disabled view, so onPengelolaClicked is
                        // reached only while this card is enabled.
                        onClick { viewModel.onPengelolaClicked() }

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // Built the same way as cardPenyalur: a disabled card and inner layout, the
                    // same two-state background, a bold title handed to TextDenomDonasiObserver,
                    // and an arrow placed by ListOfGroupConstraintSet.
                    val cardGroup = cardView {
                        id = R.id.cv_donate_group
                        cardElevation = dimen(R.dimen.elevation_small).toFloat()
                        radius = dimen(R.dimen.corner_radius).toFloat()
                        isEnabled = false
                        constraintLayout {
                            id = R.id.constraint_layout
                            padding = dimen(R.dimen.space_big)
                            backgroundDrawable = StateListDrawable().apply {
                                val disabled = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white_alpha_50))
                                }
                                addState(intArrayOf(-android.R.attr.state_enabled), disabled)

                                val normal = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.white))
                                }
                                addState(intArrayOf(android.R.attr.state_enabled), normal)
                            }
                            isEnabled = false

                            val tvLabelDenom = textView {
                                id = R.id.tv_label_donate_denom
                                gravity = Gravity.START
                                typeface = Typeface.DEFAULT_BOLD
                                textSizeDimen = R.dimen.text_size_normal
                                textColorResource = R.color.charcoal
                                textResource = R.string.donasi_pilih_donasi
                                viewModel.denomTitleText.observe(
                                    ui.owner as LifecycleOwner,
                                    TextDenomDonasiObserver(this)
                                )
                            }.lparams(
                                width = matchConstraint,
                                height = matchConstraint
                            )

                            val ivDropdown = imageView {
                                id = R.id.iv_dropdown
                                imageResource = R.drawable.ic_dropdown_orange
                            }.lparams {
                                width = wrapContent
                                height = wrapContent
                            }
                            ListOfGroupConstraintSet(ivDropdown, tvLabelDenom).also {
                                applyConstraintSet(it)
                            }

                            viewModel.denomEnabled.observe(
                                ui.owner as LifecycleOwner,
                                ButtonEnabledObserver(this, this@cardView, ui, this@DonasiUI, ui)
                            )
                        }.lparams(matchParent, wrapContent)

                        // As with the other card, onGroupClick is reached only while this card is
                        // enabled.
                        onClick { onGroupClick() }

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    val tvLabelNominal = textView {
                        id = R.id.tv_label_nominal
                        textSizeDimen = R.dimen.text_size_big
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.charcoal
                        textResource = R.string.ppob_tv_text_pilihan_nominal
                        visibility = View.GONE
                    }.lparams(wrapContent, wrapContent)

                    // A grid with three denominations per row, hidden at first. The adapter is
                    // held only as this RecyclerView's adapter.
                    val rvDenomByGroup = recyclerView {
                        id = R.id.rv_donate_denom_group
                        layoutManager = GridLayoutManager(context, 3)
                        val listDenomByGroupAdapter = ListDenomDonasiAdapter()
                        adapter = listDenomByGroupAdapter
                        visibility = View.GONE

                        // DenomItemClickListener receives this RecyclerView and is attached
                        // through the setOnSupporItemClickListener extension. ListDenomObserver
                        // receives the same view for listDenomByGroup values.
                        setOnSupporItemClickListener(DenomItemClickListener(this,ui,this@DonasiUI, ui))
                        viewModel.listDenomByGroup.observe(
                            ui.owner as LifecycleOwner,
                            ListDenomObserver(this)
                        )
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // One observer receives both tvLabelNominal and the grid, so the pair share
                    // each denomVisibility value. It is registered after both exist.
                    viewModel.denomVisibility.observe(
                        ui.owner as LifecycleOwner,
                        DenomVisibilityObserver(tvLabelNominal, rvDenomByGroup)
                    )

                    // Label for the amount field. It starts GONE and is handed to
                    // NominalVisibilityObserver and InfoSubscribeObserver below.
                    val labelNominalDonate = textView {
                        id = R.id.tv_label_nominal_donate
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        textResource = R.string.donasi_text_nominal_jumlah_lain
                        visibility = View.GONE
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                    }


                    // From this assignment on, nominalEditText returns this field instead of null.
                    inputNominalEditText = idrCurrencyEditText {
                        id = R.id.et_donate_nominal
                        visibility = View.GONE
                        // Assigning the array replaces whatever filters the view had, leaving a
                        // 12-character cap.
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal

                        // Two observers receive this field. EditAmountEnableObserver handles
                        // editAmountEnable, and IdrEditModeObserver, which also holds this
                        // DonasiUI, handles showEditAmount.
                        viewModel.editAmountEnable.observe(
                            ui.owner as LifecycleOwner,
                            EditAmountEnableObserver(this)
                        )
                        viewModel.showEditAmount.observe(
                            ui.owner as LifecycleOwner,
                            IdrEditModeObserver(this, ui, this@DonasiUI, ui)
                        )
                        // Setting isFocusableInTouchMode to true already makes the view focusable.
                        // Setting isFocusable true afterwards keeps both flags on, whereas false
                        // here would also clear touch-mode focus.
                        isFocusable = true
                        isClickable = true

                        // Runs on every change, including programmatic setText, so the view model's
                        // amount always tracks the field.
                        textChangedListener(init = AmountWatcherInit(this, ui, this@DonasiUI, ui))
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }


                    // Registered outside the field's block, once labelNominalDonate and
                    // inputNominalEditText both exist. The observer gets the label, plus this
                    // DonasiUI, through which the field can be reached.
                    viewModel.inputJumlahLainVisibility.observe(
                        ui.owner as LifecycleOwner,
                        NominalVisibilityObserver(labelNominalDonate, ui, this@DonasiUI, ui)
                    )

                    // InputDoaVisibilityObserver is handed this layout for inputDoaVisibility
                    // values. The inner field holds up to 255 characters and is prefilled from the
                    // donaturDoa property before DonaturDoaTextWatcher is attached, so the watcher
                    // does not see the prefill.
                    val tilDoa = textInputLayout {
                        id = R.id.til_doa
                        hint = context.getString(R.string.lbl_input_doa)
                        isErrorEnabled = true
                        viewModel.inputDoaVisibility.observe(ui.owner as LifecycleOwner, InputDoaVisibilityObserver(this))
                        textInputEditText {
                            id = R.id.et_doa
                            inputType = InputType.TYPE_CLASS_TEXT
                            val maxLengthFilter = InputFilter.LengthFilter(255)
                            val filterText = arrayOf(maxLengthFilter)
                            filters = filterText
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.charcoal
                            setText(viewModel.donaturDoa)
                            addTextChangedListener(DonaturDoaTextWatcher(ui,this@DonasiUI, ui))
                        }
                    }.lparams() {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // Starts GONE. Its rounded sea_breeze box with a 1dp pt_blue border is built
                    // in code, and InfoSubscribeObserver receives the view later.
                    val tvNoteSubscribe = textView {
                        id = R.id.tv_note_subscribe_donasi
                        textSizeDimen = R.dimen.text_size_normal
                        gravity = Gravity.START
                        visibility = View.GONE
                        padding = dimen(R.dimen.padding_large)
                        textResource = R.string.donasi_subscribe_notes
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.sea_breeze))
                            setStroke(dip(1), ContextCompat.getColor(context,R.color.pt_blue))
                        }
                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // Starts GONE and is handed to InsufficientBalanceVisibilityObserver for
                    // insufficientAmountVisibility values.
                    val tvNoteInsufficientBalance = textView {
                        id = R.id.tv_error_insufficient_balance
                        textSizeDimen = R.dimen.text_size_normal
                        gravity = Gravity.CENTER
                        textColorResource = R.color.apple
                        visibility = View.GONE
                        textResource = R.string.ptppob_not_enough_balance

                        viewModel.insufficientAmountVisibility.observe(
                            ui.owner as LifecycleOwner,
                            InsufficientBalanceVisibilityObserver(this)
                        )

                    }.lparams {
                        width = matchConstraint
                        height = wrapContent
                    }

                    // Starts GONE and is handed to KalkulatorZakatVisibilityObserver. Clicks call
                    // openKalkulatorZakat.
                    val btnKalkulatorZakat = button {
                        id = R.id.btn_kalkulator_zakat
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.pt_blue
                        isAllCaps = false
                        textResource = R.string.title_kalkulator_zakat
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.white))
                        }
                        visibility = View.GONE
                        viewModel.kalkulatorZakatVisibility.observe(ui.owner as LifecycleOwner,
                            KalkulatorZakatVisibilityObserver(this))

                        onClick { openKalkulatorZakat() }

                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // Starts disabled, so the translucent pt_blue_alpha_50 background shows. The
                    // StateListDrawable switches to solid pt_blue once SelanjutnyaEnabledObserver,
                    // which receives the button, enables it from nextButtonEnable. Because
                    // disabled views perform no click, onNextClick runs only while the button is
                    // enabled.
                    val btnInquiry = button {
                        id = R.id.btn_inquiry
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        isAllCaps = false
                        textResource = R.string.pulsa_btn_text_selanjutnya
                        backgroundDrawable = StateListDrawable().also {
                            val disabled = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            }
                            it.addState(intArrayOf(-android.R.attr.state_enabled), disabled)

                            val enable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            }
                            it.addState(intArrayOf(android.R.attr.state_enabled), enable)
                        }
                        isEnabled = false
                        viewModel.nextButtonEnable.observe(ui.owner as LifecycleOwner, SelanjutnyaEnabledObserver(this))

                        onClick { onNextClick() }
                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // A button with a transparent background that starts GONE. Clicks go straight
                    // to onUnsubscribeClicked on the view model.
                    val btnUnsubscribe = button {
                        id = R.id.btn_unsubscribe
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.pt_light_orange
                        isAllCaps = false
                        textResource = R.string.ppob_unsubscribe_donasi_sh
                        backgroundColorResource = android.R.color.transparent
                        visibility = View.GONE
                        onClick { viewModel.onUnsubscribeClicked() }
                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        topMargin = dimen(R.dimen.space_big)
                        bottomMargin = dimen(R.dimen.space_big)
                    }

                    // An empty Space at the end of the content, passed to the constraint set like
                    // the other views.
                    val spaceView = space {
                        id = R.id.space
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }


                    // Registered only after all three views it receives exist: btnUnsubscribe,
                    // tvNoteSubscribe and labelNominalDonate.
                    viewModel.infoSubscribe.observe(
                        ui.owner as LifecycleOwner,
                        InfoSubscribeObserver(btnUnsubscribe, tvNoteSubscribe, labelNominalDonate, ui, this@DonasiUI)
                    )

                    // Both dialog observers receive this ConstraintLayout, ui and this DonasiUI.
                    viewModel.showDialogUnSubscribe.observe(ui.owner as LifecycleOwner, DialogUnsubscribeObserver(this, ui, this@DonasiUI))
                    viewModel.showDialogSubscribe.observe(ui.owner as LifecycleOwner, DialogSubscribeObserver(this, ui, this@DonasiUI))

                    // The logo helper is given isB2B and a 16dp bottom margin. It is called before
                    // the constraint set but is not among the views passed to it.
                    bottomB2BLogo(isB2B, bottomMargin = dip(16))
                    // Built only after every child exists, because it takes them all as arguments.
                    // applyConstraintSet then applies it to this ConstraintLayout in one pass;
                    // until then, the match-constraint and zero-sized children have no usable
                    // size.
                    DonasiUIConstraintSet(
                        this,
                        balanceConstraintLayout,
                        vpBanner,
                        tabIndicator,
                        labelMonthly,
                        totalMonthly,
                        dateDonate,
                        limiter,
                        imageView,
                        whiteBackground,
                        tvDisalurkan,
                        tvPenyalur,
                        tilDonaturName,
                        tilDonaturPhone,
                        tilDonaturEmail,
                        cardPenyalur,
                        cardGroup,
                        tvLabelNominal,
                        rvDenomByGroup,
                        labelNominalDonate,
                        tilDoa,
                        tvNoteSubscribe,
                        tvNoteInsufficientBalance,
                        btnKalkulatorZakat,
                        btnInquiry,
                        btnUnsubscribe,
                        spaceView,
                        ui,
                        this@DonasiUI,
                        ui
                    ).also {
                        applyConstraintSet(it)
                    }

                }.lparams {
                    width = matchParent
                    height = matchParent
                }

            }.lparams {
                width = matchParent
                height = matchParent
                // Places the scroll view under the toolbar block through the root_layout id. With
                // a matchParent height, it fills the rest of the screen.
                below(R.id.root_layout)
            }
        }
    }

    // Moves the banner pager on the main thread each time the timer fires
    inner class RemindTask(val numberOfPages: Int, val viewPager: ViewPager) : TimerTask() {
        /**
         * Created once per task and bound to the main Looper, so posted work runs on the UI thread
         * even though run is called on the Timer's own background thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Each time the Timer fires, run only posts a RemindTaskRunnable that holds this task,
         * through which numberOfPages and viewPager can be read. run returns at once and does not
         * touch the pager itself. After cancelTimer, no new runs start, but a runnable already
         * posted still executes.
         */
        override fun run() {
            handler.post(RemindTaskRunnable(this))
        }
    }
}
