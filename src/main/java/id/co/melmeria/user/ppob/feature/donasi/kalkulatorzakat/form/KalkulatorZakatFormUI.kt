/*
 * Builds the zakat calculator form screen in code with the Anko DSL and wires each view to a
 * LiveData stream on the view model. A toolbar sits at the top, and a scrolling ConstraintLayout
 * below it holds five label/field rows, a nisab section, a calculate button, a spacer and a B2B
 * logo. Data flows both ways: text watchers on each field receive this UI and the Anko context
 * when the user types, and observers on the view model's streams set label text, visibility, the
 * nisab default and the button's enabled state. The kind of the first field is chosen once, from
 * the zakat type extra on the hosting activity's intent.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.ZakatType
import id.co.melmeria.widget.bottomB2BLogo
import id.co.melmeria.widget.idrCurrencyEditText

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The view model is public and is shared by every watcher and observer below. isB2B is used only
 * by the bottom logo call and defaults to false.
 */
class KalkulatorZakatFormUI(val viewModel: KalkulatorZakatFormViewModel, private val isB2B: Boolean = false) :
    BasePpobUI<KalkulatorZakatFormActivity>() {

    /**
     * Every view is created before applyConstraintSet runs, because the connect calls refer to
     * those views by their local vals. Each call registers a new set of LiveData observers on the
     * owner.
     */
    override fun createView(ui: AnkoContext<KalkulatorZakatFormActivity>): View = with(ui) {
        relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // This wrapper holds only the toolbar. Its id is what the scroll view's BELOW rule
            // uses to sit under it.
            val rootLayout = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout
                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    // The toolbar has a fixed height of 56dp, so the scroll area always starts
                    // 56dp below the top of the screen.
                    height = dip(56)
                }
            }.lparams {
                width = matchParent
                height = wrapContent
            }

            nestedScrollView {
                id = R.id.nested_scroll_view
                // fillViewport stretches the ConstraintLayout to at least the viewport height, so
                // the button's bottom constraint can place it against the visible bottom edge when
                // the form is short.
                fillViewport = true
                constraintLayout {
                    // top title
                    val tvTitleAmount = textView {
                        id = R.id.tv_label_first_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        visibility = View.GONE
                        // Labels are dimmed to half opacity and start hidden. They appear only
                        // when the row's view state makes them visible.
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // top field
                    val intent = ((owner as KalkulatorZakatFormActivity).intent)
                    // This is null when the activity has no intent or no "zakat_type" extra, and
                    // null then falls to the IDR branch.
                    val zakatType: ZakatType? = intent?.getParcelableExtra("zakat_type")
                    // Emas, perak and fitrah get a plain numeric field with
                    // FirstValueNumberWatcher. Every other type, and a missing type, gets a
                    // currency field with FirstValueIdrWatcher. Both branches reuse the id
                    // et_first_value, so only one of them ever exists in the layout.
                    val etAmount = when (zakatType) {
                        // plain numeric input
                        is ZakatType.ZakatEmas, is ZakatType.ZakatPerak, is ZakatType.ZakatFitrah -> {
                            editText {
                                id = R.id.et_first_value
                                // The field starts hidden, like its label, until the row's view state
                                // shows both.
                                visibility = View.GONE
                                // LengthFilter caps the field's text length at 12 characters, not
                                // the number of digits in the parsed value. Whatever the field
                                // puts in its text counts against that cap.
                                filters = arrayOf(InputFilter.LengthFilter(12))
                                inputType = InputType.TYPE_CLASS_NUMBER
                                textSizeDimen = R.dimen.text_size_medium
                                isFocusableInTouchMode = true
                                textColorResource = R.color.charcoal
                                isFocusable = true
                                isClickable = true
                                // Unlike the IDR watchers, this watcher is not handed the field
                                // itself, only this UI and the Anko context. It is passed as the
                                // init block for Anko's coroutine text listener builder.
                                textChangedListener(init =
                                    FirstValueNumberWatcher(this@KalkulatorZakatFormUI, ui)
                                )
                            }.lparams(width = matchConstraint, height = wrapContent)
                        }
                        // IDR input
                        else -> {
                            // For example, a ZakatType outside the three cases above, or a null
                            // type, reaches this branch. The first row is then edited through the
                            // same currency widget as rows two to five.
                            idrCurrencyEditText {
                                id = R.id.et_first_value
                                visibility = View.GONE
                                filters = arrayOf(InputFilter.LengthFilter(12))
                                inputType = InputType.TYPE_CLASS_NUMBER
                                textSizeDimen = R.dimen.text_size_medium
                                isFocusableInTouchMode = true
                                textColorResource = R.color.charcoal
                                isFocusable = true
                                isClickable = true
                                textChangedListener(init =
                                    FirstValueIdrWatcher(this, this@KalkulatorZakatFormUI, ui)
                                )
                            }.lparams(width = matchConstraint, height = wrapContent)
                        }
                    }
                    // Each row's state gives its label text and the visibility of label and field.
                    viewModel.firstViewState.observe(
                        owner as LifecycleOwner, FirstValueObserver(this, tvTitleAmount, etAmount)
                    )

                    // middle title
                    val tvTitleAmount2 = textView {
                        id = R.id.tv_label_second_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        visibility = View.GONE
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // middle field
                    val etAmount2 = idrCurrencyEditText {
                        id = R.id.et_second_value
                        visibility = View.GONE
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        isFocusable = true
                        isClickable = true
                        // Typed text goes through this row's own watcher class, which keeps the
                        // five rows' inputs apart.
                        textChangedListener(init =
                            SecondValueWatcher(this, this@KalkulatorZakatFormUI, ui)
                        )
                    }.lparams(width = matchConstraint, height = wrapContent)
                    // Each observer gets the ConstraintLayout and this row's label and field.
                    // LiveData delivers its updates only while the activity is at least started.
                    viewModel.secondViewState.observe(
                        owner as LifecycleOwner, SecondValueObserver(this, tvTitleAmount2, etAmount2)
                    )

                    // middle title
                    val tvTitleAmount3 = textView {
                        id = R.id.tv_label_third_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        visibility = View.GONE
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // middle field
                    val etAmount3 = idrCurrencyEditText {
                        id = R.id.et_third_value
                        visibility = View.GONE
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        isFocusable = true
                        isClickable = true
                        textChangedListener(init =
                            ThirdValueWatcher(this, this@KalkulatorZakatFormUI, ui)
                        )
                    }.lparams(width = matchConstraint, height = wrapContent)
                    viewModel.thirdViewState.observe(
                        owner as LifecycleOwner, ThirdValueObserver(this, tvTitleAmount3, etAmount3)
                    )

                    // middle title
                    val tvTitleAmount4 = textView {
                        id = R.id.tv_label_fourth_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        visibility = View.GONE
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // middle field
                    val etAmount4 = idrCurrencyEditText {
                        id = R.id.et_fourth_value
                        visibility = View.GONE
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        isFocusable = true
                        isClickable = true
                        textChangedListener(init =
                            FourthValueWatcher(this, this@KalkulatorZakatFormUI, ui)
                        )
                    }.lparams(width = matchConstraint, height = wrapContent)
                    // The fourth row's label and field become visible only when fourthViewState
                    // says so. Otherwise they stay GONE, as set at creation.
                    viewModel.fourthViewState.observe(
                        owner as LifecycleOwner, FourthValueObserver(this, tvTitleAmount4, etAmount4)
                    )

                    // middle title
                    val tvTitleAmount5 = textView {
                        id = R.id.tv_label_fifth_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        visibility = View.GONE
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // middle field
                    val etAmount5 = idrCurrencyEditText {
                        id = R.id.et_fifth_value
                        visibility = View.GONE
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        isFocusable = true
                        isClickable = true
                        textChangedListener(init =
                            FifthValueWatcher(this, this@KalkulatorZakatFormUI, ui)
                        )
                    }.lparams(width = matchConstraint, height = wrapContent)
                    // The fifth row is the last of the hidden rows. The nisab block below is
                    // constrained to its field, so that field's position sets where the nisab
                    // section starts.
                    viewModel.fifthViewState.observe(
                        owner as LifecycleOwner, FifthValueObserver(this, tvTitleAmount5, etAmount5)
                    )

                    // nisab title
                    val tvNishabAmount = textView {
                        id = R.id.tv_title_nisab
                        gravity = Gravity.START
                        // The bold face and the larger text size make the nisab title the heading
                        // of its section.
                        typeface = Typeface.DEFAULT_BOLD
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_big
                    }.lparams(width = matchConstraint, height = wrapContent)

                    val tvNishabDesc = textView {
                        id = R.id.tv_desc_nisab
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    val tvNishabAmount2 = textView {
                        id = R.id.tv_label_nisab_value
                        gravity = Gravity.START
                        textColorResource = R.color.charcoal
                        textSizeDimen = R.dimen.text_size_normal
                        alpha = 0.5f
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // One observer fills all three nisab text views from a single stream. The
                    // title, description and value label therefore change together.
                    viewModel.nishabViewState.observe(
                        owner as LifecycleOwner,
                        NisabTextObserver(this, tvNishabAmount, tvNishabDesc, tvNishabAmount2)
                    )

                    // nisab field
                    val etNishabAmount2 = idrCurrencyEditText {
                        // The nisab field is visible from the start and has the same 12-character
                        // cap as the row fields.
                        id = R.id.et_nisab_value
                        filters = arrayOf(InputFilter.LengthFilter(12))
                        inputType = InputType.TYPE_CLASS_NUMBER
                        textSizeDimen = R.dimen.text_size_medium
                        isFocusableInTouchMode = true
                        textColorResource = R.color.charcoal
                        isFocusable = true
                        isClickable = true
                        // NishabAmountWatcher gets the field, the UI and the context, so typed
                        // nisab input and the default pushed by the observer below go through the
                        // same path.
                        textChangedListener(init = NishabAmountWatcher(this, this@KalkulatorZakatFormUI, ui))
                    }.lparams(width = matchConstraint, height = wrapContent)

                    // setText on this field fires its TextWatcher as well, so the default price
                    // pushed here reaches the view model like typed input.
                    viewModel.nishabDefaultValue.observe(
                        owner as LifecycleOwner, NisabValueObserver(etNishabAmount2)
                    )

                    val btnCalculate = button {
                        id = R.id.btn_calculate
                        textSizeDimen = R.dimen.text_size_medium
                        textColorResource = R.color.white
                        textResource = R.string.label_hitung_zakat
                        isAllCaps = false
                        // StateListDrawable uses the first state set that matches the current
                        // state. The disabled entry is added first, so a disabled button shows the
                        // half-alpha blue and an enabled one shows solid blue. Both shapes use the
                        // same corner radius.
                        backgroundDrawable = StateListDrawable().apply {
                            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                            })
                            addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                                setColor(ContextCompat.getColor(context, R.color.pt_blue))
                            })
                        }
                        // The button starts disabled and only changes when calculateButtonState
                        // emits. Until then the disabled drawable is shown and clicks are ignored.
                        isEnabled = false
                        // The observer is given the button itself, so calculateButtonState alone
                        // decides when it becomes enabled.
                        viewModel.calculateButtonState.observe(
                            owner as LifecycleOwner, HitungZakatButtonObserver(this)
                        )
                        // Called only while the button is enabled, because a disabled button gets
                        // no clicks.
                        onClick { CalculateClickHandler(this@KalkulatorZakatFormUI, ui)(this, it) }
                    }.lparams {
                        width = matchConstraint
                        height = dimen(R.dimen.pt_button_height)
                        // This margin is set on the layout params before the constraint set is
                        // applied. The constraint set later gives the button its own bottom margin
                        // to the parent.
                        bottomMargin = dimen(R.dimen.space_x4)
                    }

                    // The spacer is constrained only at its top, so it hangs directly under the
                    // button.
                    val space = space {
                        id = R.id.space
                    }.lparams(width = matchParent, height = wrapContent)

                    // The logo is added last. It gets isB2B and a 16dp margin, and it has no
                    // constraint in the set below.
                    bottomB2BLogo(isB2B, margin = dip(16))


                    // The constraint set must run after every view above exists. Each view is
                    // chained under the one before it, so a GONE view collapses to zero size while
                    // the order of the chain stays the same.
                    applyConstraintSet {
                        tvTitleAmount connect {
                            // Only the first label is tied to the parent's top. Every later view
                            // hangs from the view directly above it.
                            top toTopOf parentId margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etAmount connect {
                            // Each field sits space_x2 under its own label, while each new label
                            // sits space_x3 under the previous field. This keeps a label visually
                            // grouped with its field.
                            top toBottomOf tvTitleAmount margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvTitleAmount2 connect {
                            // If the first row is GONE, this label still measures its space_x3
                            // margin from the collapsed first field, so the hidden row leaves no
                            // height of its own.
                            top toBottomOf etAmount margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etAmount2 connect {
                            top toBottomOf tvTitleAmount2 margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvTitleAmount3 connect {
                            top toBottomOf etAmount2 margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etAmount3 connect {
                            top toBottomOf tvTitleAmount3 margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvTitleAmount4 connect {
                            top toBottomOf etAmount3 margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etAmount4 connect {
                            top toBottomOf tvTitleAmount4 margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvTitleAmount5 connect {
                            top toBottomOf etAmount4 margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etAmount5 connect {
                            top toBottomOf tvTitleAmount5 margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvNishabAmount connect {
                            // The nisab heading uses the larger space_x4 gap to set it apart from
                            // the five input rows.
                            top toBottomOf etAmount5 margin dimen(R.dimen.space_x4)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvNishabDesc connect {
                            top toBottomOf tvNishabAmount margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        tvNishabAmount2 connect {
                            top toBottomOf tvNishabDesc margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        etNishabAmount2 connect {
                            top toBottomOf tvNishabAmount2 margin dimen(R.dimen.space_x2)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        btnCalculate connect {
                            // The button is constrained both below the nisab field and to the
                            // parent's bottom. With ConstraintLayout's default bias it is centred
                            // in the leftover height when the content is shorter than the
                            // viewport.
                            top toBottomOf etNishabAmount2 margin dimen(R.dimen.space_x4)
                            bottom toBottomOf parentId margin dimen(R.dimen.space_x3)

                            start toStartOf parentId margin dimen(R.dimen.space_x3)
                            end toEndOf parentId margin dimen(R.dimen.space_x3)
                        }
                        space connect {
                            top toBottomOf btnCalculate
                        }
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                    bottomPadding = dimen(R.dimen.space_x3)
                }
            }.lparams {
                // BELOW reads rootLayout.id, which was set to R.id.root_layout when that view was
                // built, so the scroll view always starts under the toolbar wrapper.
                addRule(RelativeLayout.BELOW, rootLayout.id)
                width = matchParent
                height = matchParent
            }
        }
    }
}
