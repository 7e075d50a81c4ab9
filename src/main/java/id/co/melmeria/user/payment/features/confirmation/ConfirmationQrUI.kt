/*
 * Builds, in code, the QR payment confirmation screen: a white app bar holding a toolbar, and
 * below it a scrolling area with a balance card, a merchant image, the merchant name and city, and
 * a frame at the bottom. The layout reads ConfirmationQrViewModel while it is being built. It
 * fills the balance card from the current value of userBalanceSof, then keeps that card and the
 * merchant texts current through LiveData observers tied to ui.owner. Each child is created with
 * an id first, and a single constraint set then stacks them vertically. A white backdrop view
 * stretches from the top down to a 1dp limiter under the store name, so the white area ends
 * exactly there.
 */
package id.co.melmeria.user.payment.features.confirmation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.payment.R
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColorResource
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
import org.jetbrains.ankox.support.v4.nestedScrollView

/**
 * The view model must be ready before createView runs, because building the view reads
 * receiptData.sof and userBalanceSof's value right away.
 */
class ConfirmationQrUI(private val viewModel: ConfirmationQrViewModel) : AnkoComponent<ConfirmationQrActivity> {

    override fun createView(ui: AnkoContext<ConfirmationQrActivity>): ConstraintLayout {
        return with(ui) {
            constraintLayout {
                lparams(width = matchParent, height = matchParent)
                // Pebble is the colour that shows wherever the white backdrop inside the scroll
                // view does not reach.
                backgroundColorResource = R.color.pebble
                // The app bar is pinned to the top and spans the full width. The scroll view below
                // is placed against R.id.ptpay_appbar, so this id has to stay.
                relativeLayout(){
                    backgroundColorResource = R.color.white
                    id = R.id.ptpay_appbar
                    toolbar {
                        id = R.id.pt_toolbar
                    }.lparams(width = matchParent, height = dip(56))
                }.lparams(width = matchConstraint, height = wrapContent) { startToStart = 0 ; leftToLeft = 0; endToEnd = 0 ; rightToRight = 0; topToTop = 0 }
                nestedScrollView {
                    backgroundColorResource = R.color.pebble
                    constraintLayout {
                        // Its height is matchConstraint, so it stretches from the parent top to
                        // the top of bgWhiteLimiter. This puts a white backdrop behind the balance
                        // card and the merchant details only.
                        val bgWhite = view {
                            id = R.id.ptpay_bgwhite
                            backgroundColorResource = R.color.white
                        }.lparams(width = matchConstraint, height = matchConstraint)
                        val balanceView = BalanceView()
                        // BalanceView makes its own view tree in a separate AnkoContext. The cast
                        // throws if that root is not a ConstraintLayout, and because the DSL did
                        // not create it, it is added by hand with addView below.
                        val balanceLayout = balanceView.createView(AnkoContext.create(context)) as ConstraintLayout
                        balanceLayout.id = R.id.ptpay_balance
                        // Show the current balance before the first observer callback
                        val balance = viewModel.userBalanceSof.value
                        // With no balance yet, a zero is shown for the receipt's source of funds.
                        // EMONEY takes a number and PUT takes a string. The when has no else, so
                        // an SOF value not listed leaves the card as it is.
                        if (balance == null) {
                            when (viewModel.receiptData.sof) {
                                SOF.EMONEY -> balanceView.setEmoney(0)
                                SOF.PUT -> balanceView.setPut("0")
                            }
                        } else {
                            when (balance.first) {
                                SOF.EMONEY -> balanceView.setEmoney(balance.second)
                                SOF.PUT -> balanceView.setPut(balance.second)
                            }
                        }
                        // This repeats the seeding branch for every later value. LiveData only
                        // calls the observer once the owner is active, and the seeding step above
                        // covers the time before that.
                        viewModel.userBalanceSof.observe(ui.owner, Observer {
                            if (it == null) {
                                when (viewModel.receiptData.sof) {
                                    SOF.EMONEY -> balanceView.setEmoney(0)
                                    SOF.PUT -> balanceView.setPut("0")
                                }
                            } else {
                                when (it.first) {
                                    SOF.EMONEY -> balanceView.setEmoney(it.second)
                                    SOF.PUT -> balanceView.setPut(it.second)
                                }
                            }
                        })
                        addView(balanceLayout)
                        // Layout params are set after addView, so the view already has its
                        // constraint parent when its width is set to matchConstraint.
                        balanceLayout.lparams(width = matchConstraint, height = wrapContent)
                        val merchantImage = imageView {
                            id = R.id.ptpay_merchant_img
                            imageResource = R.drawable.ptpay_ic_merchant_default
                        }.lparams(width = wrapContent, height = wrapContent)
                        val merchantName = textView {
                            id = R.id.ptpay_merchant_name
                            textSizeDimen = R.dimen.text_size_medium
                            textColorResource = R.color.charcoal
                        }.lparams(width = wrapContent, height = wrapContent)
                        val storeName = textView {
                            id = R.id.ptpay_store_name
                            textSizeDimen = R.dimen.text_size_normal
                            textColorResource = R.color.dust
                        }.lparams(width = wrapContent, height = wrapContent)

                        // A null value is skipped, so the last names shown stay in place. The
                        // store name line shows qrData.merchantCity.
                        viewModel.qrData.observe(ui.owner, Observer {
                            if (it == null) return@Observer
                            merchantName.text = it.qrData.merchantName
                            storeName.text = it.qrData.merchantCity
                        })


                        // This 1dp view has no background. It only marks where the white backdrop
                        // ends and where the container begins.
                        val bgWhiteLimiter = view {
                            id = R.id.ptpay_bgwhite_limiter
                        }.lparams(width = matchConstraint, height = dip(1))
                        // The frame is empty here. It takes the full width below the limiter and
                        // grows with whatever it later holds.
                        val container = frameLayout {
                            id = R.id.container
                        }.lparams(width = matchConstraint, height = wrapContent)
                        // Here "of 0" means the parent, because 0 is ConstraintLayout's PARENT_ID.
                        // The vertical chain runs balance, image (space_big gap), name
                        // (space_medium), store (space_small), limiter (space_medium), then
                        // container.
                        applyConstraintSet {
                            bgWhite {
                                connect(
                                        TOP to TOP of 0,
                                        START to START of 0,
                                        END to END of 0,
                                        BOTTOM to TOP of bgWhiteLimiter
                                )
                            }
                            // The balance card only gets start and end constraints with space_big
                            // margins. With no vertical constraint it sits at the top of the
                            // parent.
                            balanceLayout {
                                connect(
                                        START to START of 0 margin dimen(R.dimen.space_big),
                                        END to END of 0 margin dimen(R.dimen.space_big)
                                )
                            }
                            // Setting both START and END to the parent centres the image
                            // horizontally. The same applies to the two name views below.
                            merchantImage {
                                connect(
                                        START to START of 0,
                                        END to END of 0,
                                        TOP to BOTTOM of balanceLayout margin dimen(R.dimen.space_big)
                                )
                            }
                            merchantName {
                                connect(
                                        START to START of 0,
                                        END to END of 0,
                                        TOP to BOTTOM of merchantImage margin dimen(R.dimen.space_medium)
                                )
                            }
                            storeName {
                                connect(
                                        START to START of 0,
                                        END to END of 0,
                                        TOP to BOTTOM of merchantName margin dimen(R.dimen.space_small)
                                )
                            }
                            bgWhiteLimiter {
                                connect(
                                        TOP to BOTTOM of storeName margin dimen(R.dimen.space_medium),
                                        START to START of 0,
                                        END to END of 0
                                )
                            }
                            container {
                                connect(TOP to BOTTOM of bgWhiteLimiter, START to START of 0, END to END of 0)
                            }
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                    // This stretches the wrap_content inner layout to at least the viewport height
                    // when the content is shorter than the screen.
                    isFillViewport = true
                }.lparams(width = matchConstraint, height = matchConstraint) {
                    // The scroll view fills the space from just below the app bar to the bottom of
                    // the root, across the full width.
                    topToBottom = R.id.ptpay_appbar
                    bottomToBottom = 0
                    startToStart = 0
                    leftToLeft = 0
                    rightToRight = 0
                    endToEnd = 0
                }
            }
        }
    }
}
