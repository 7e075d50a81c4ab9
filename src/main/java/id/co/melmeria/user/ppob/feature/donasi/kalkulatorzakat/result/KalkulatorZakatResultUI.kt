/*
 * Builds in code the zakat calculator result screen, which shows a message and two buttons whose
 * content depends on the owning KalkulatorZakatResultActivity. The view reads that activity's
 * isEligible, amountToPaid and zakatType while it is being built, so those values must be set
 * before createView runs. Children are added first and positioned afterwards by one constraint set
 * that stacks them top to bottom. The pay button opens DonasiActivity with the amount, and the
 * home button launches whatever intent the deep-link helper returns.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.result

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.user.ppob.feature.donasi.DonasiActivity
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.spanWith
import id.co.melmeria.widget.bottomB2BLogo
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.ankox.constraint.layout.applyConstraintSet
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint

/**
 * isB2B is only passed on to bottomB2BLogo, which adds the bottom logo area.
 */
class KalkulatorZakatResultUI(private val isB2B: Boolean = false) :
    BasePpobUI<KalkulatorZakatResultActivity>() {

    /**
     * The owner is cast to KalkulatorZakatResultActivity in each place it is used, so this UI only
     * works when attached to that activity type.
     */
    override fun createView(ui: AnkoContext<KalkulatorZakatResultActivity>) = with(ui) {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            // The toolbar is wrapped in a white RelativeLayout with its own id, because the
            // constraint set below positions views by id and anchors the image to the bottom of
            // this wrapper.
            val toolbar = relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout

                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    // A fixed 56dp height, while the wrapper is wrap_content, so the wrapper also
                    // ends up 56dp tall.
                    height = dip(56)
                }
            }.lparams {
                width = matchParent
                height = wrapContent
            }

            /**
             * CONTENT
             * */

            val image = imageView {
                id = R.id.iv_hitung_zakat
                imageResource = R.drawable.icon_hitung_zakat
            }.lparams(wrapContent, wrapContent)

            val labelEligibility = textView {
                id = R.id.tv_eligibility
                gravity = Gravity.CENTER
                textColorResource = R.color.charcoal
                textSizeDimen = R.dimen.text_size_medium
                // Eligibility selects both the message resource here and the enabled state of the
                // pay button below, so the two always agree.
                if ((owner as KalkulatorZakatResultActivity).isEligible) {
                    val amountText = (owner as KalkulatorZakatResultActivity).amountToPaid.toRupiah()
                    (owner as KalkulatorZakatResultActivity).zakatType?.eligibleText?.let {
                        // The formatted amount is inserted into the eligible message and that same
                        // substring is then bolded; for example, amountToPaid of 2500000 becomes
                        // its toRupiah text, and only that text is bold. If zakatType or its
                        // eligibleText is null, no text is set and the label stays empty.
                        text = SpannableString(resources.getString(it, amountText)).spanWith(amountText) {
                            what = StyleSpan(Typeface.BOLD)
                        }
                    }
                } else {
                    // When not eligible, the text becomes null if zakatType or notEligibleText is
                    // null, which leaves the label blank.
                    text = (owner as KalkulatorZakatResultActivity).zakatType?.notEligibleText?.let { resources.getString(it) }
                }
            }.lparams(matchConstraint, wrapContent)

            val btnBayarZakat = button {
                id = R.id.btn_bayar_zakat
                textSizeDimen = R.dimen.text_size_medium
                textColorResource = R.color.white
                textResource = R.string.label_bayar_zakat
                isAllCaps = false
                // StateListDrawable uses the first entry whose states match, so the disabled entry
                // (negative state_enabled) and the enabled entry are mutually exclusive and each
                // state gets exactly one rounded rectangle.
                backgroundDrawable = StateListDrawable().apply {
                    // disable bg
                    addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        setColor(ContextCompat.getColor(context, R.color.pt_blue_alpha_50))
                    })

                    // enable bg
                    addState(intArrayOf(android.R.attr.state_enabled), GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dimen(R.dimen.corner_radius).toFloat()
                        setColor(ContextCompat.getColor(context, R.color.pt_blue))
                    })
                }
                // A non-eligible user sees the faded background and cannot trigger the click
                // handler below.
                isEnabled = (owner as KalkulatorZakatResultActivity).isEligible
                onClick {
                    val owner = owner as KalkulatorZakatResultActivity
                    val intent = owner.intentFor<DonasiActivity>()
                    // The amount is sent as an extra under this literal key, so the receiving
                    // activity has to read the same key.
                    intent.putExtra("amount_to_paid", owner.amountToPaid)
                    // With CLEAR_TOP plus SINGLE_TOP, if DonasiActivity is already in the task,
                    // the activities above it are finished and the existing instance receives the
                    // new intent instead of being recreated.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    owner.startActivity(intent)
                }
            }.lparams {
                width = matchConstraint
                height = dimen(R.dimen.pt_button_height)
                bottomMargin = dimen(R.dimen.space_x4)
            }

            val btnBackToHome = button {
                id = R.id.btn_back_home
                textSizeDimen = R.dimen.text_size_medium
                textColorResource = R.color.pt_blue
                textResource = R.string.label_back_to_home
                isAllCaps = false
                backgroundColor = ContextCompat.getColor(context, android.R.color.transparent)
                onClick {
                    val activity = owner as KalkulatorZakatResultActivity
                    // The helper returns a nullable intent. When it is null, the safe calls below
                    // skip both the flag change and the launch, so the click does nothing.
                    val intent = activity.canOpenDeepLinkUrl("treni://home")
                    // Assigning flags replaces any flags already on the returned intent with
                    // CLEAR_TOP alone.
                    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent?.let { activity.startActivity(it) }
                }
            }.lparams {
                width = matchConstraint
                height = dimen(R.dimen.pt_button_height)
                bottomMargin = dimen(R.dimen.space_x4)
            }

            // This empty Space carries the gap between the home button and the bottom logo, and it
            // is the only child constrained at the bottom.
            val fillerSpace = space {
                id = R.id.space
            }.lparams(matchParent, wrapContent)

            /**
             * POWERED B2B
             * */

            bottomB2BLogo(isB2B, bottomMargin = dip(16))

            /**
             * ADDING CHILD'S CONSTRAINT
             * */

            applyConstraintSet {
                // The constraint set runs after every child has been added and given an id,
                // because connections refer to views by id. The toolbar is pinned to the top and
                // both sides of the parent.
                toolbar {
                    connect(
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        TOP to TOP of PARENT_ID
                    )
                }
                // Each content view hangs below the one before it with the same space_x2 margins,
                // forming a single vertical column: image, label, pay button, home button.
                image {
                    connect(
                        START to START of PARENT_ID margin dimen(R.dimen.space_x2),
                        END to END of PARENT_ID margin dimen(R.dimen.space_x2),
                        TOP to BOTTOM of toolbar margin dimen(R.dimen.space_x2)
                    )
                }
                // With width matchConstraint, the label fills the space between its start and end
                // margins, and its centered gravity centers the message lines in that width.
                labelEligibility {
                    connect(
                        START to START of PARENT_ID margin dimen(R.dimen.space_x2),
                        END to END of PARENT_ID margin dimen(R.dimen.space_x2),
                        TOP to BOTTOM of image margin dimen(R.dimen.space_x2)
                    )
                }
                btnBayarZakat {
                    connect(
                        START to START of PARENT_ID margin dimen(R.dimen.space_x2),
                        END to END of PARENT_ID margin dimen(R.dimen.space_x2),
                        TOP to BOTTOM of labelEligibility margin dimen(R.dimen.space_x2)
                    )
                }
                btnBackToHome {
                    connect(
                        START to START of PARENT_ID margin dimen(R.dimen.space_x2),
                        END to END of PARENT_ID margin dimen(R.dimen.space_x2),
                        TOP to BOTTOM of btnBayarZakat margin dimen(R.dimen.space_x2)
                    )
                }
                // The filler is tied both below the home button with a space_big margin and above
                // the view carrying NetworkR.id.pt_img_powered_by. That links the content column
                // to the bottom logo, and the anchor only resolves if a view with that id is in
                // this layout.
                fillerSpace {
                    connect(
                        START to START of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to TOP of NetworkR.id.pt_img_powered_by,
                        TOP to BOTTOM of btnBackToHome margin dimen(R.dimen.space_big)
                    )
                }
            }
        }
    }
}
