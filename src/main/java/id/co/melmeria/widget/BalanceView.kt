/*
 * Builds a balance row with Anko inside a ConstraintLayout: an available-balance label, a
 * source-of-fund line under it, and the amount at the top end. The putStatus given at construction
 * decides, once in createView, whether a dropdown icon and a click handler on the whole row are
 * added. The setters write into views created there, so createView must run before any setter. The
 * click listener may be set before or after, because it is read only when a click happens.
 */
package id.co.melmeria.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import id.co.melmeria.user.network.R
import id.co.melmeria.user.utils.ext.toRupiah
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.constraint.layout.constraintLayout

/**
 * DISALLOWED by default, which gives a row with no dropdown and no click handling.
 */
class BalanceView(private val putStatus: PutStatus = PutStatus.DISALLOWED) : AnkoComponent<Context> {
    /**
     * Replaced on each onBalanceClicked call; only the latest listener is notified.
     */
    private var listener: ((PutStatus) -> Unit)? = null

    /**
     * Assigned in createView; calling a setter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textUserBalance: TextView

    private lateinit var textSof: TextView

    fun onBalanceClicked(listener: (PutStatus) -> Unit) {
        this.listener = listener
    }

    override fun createView(
        ui: AnkoContext<Context>
    ): ConstraintLayout = with(ui) {
        constraintLayout {
            id = R.id.pt_balance_view
            lparams(width = matchParent, height = wrapContent)
            backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dimen(R.dimen.corner_radius).toFloat()
            }
            val verticalPadding = dimen(R.dimen.space_default_top_bottom)
            // Top and bottom use the same dimension, so the vertical padding is symmetric and
            // horizontal padding is zero.
            setPadding(0, verticalPadding, 0, dimen(R.dimen.space_default_top_bottom))

            textView {
                id = R.id.pt_saldo
                textResource = R.string.pt_saldo_available
                textSizeDimen = R.dimen.text_size_big
                textColorResource = R.color.black
            }.lparams(width = wrapContent, height = wrapContent) {
                startToStart = PARENT_ID
                topToTop = R.id.pt_balance_amount
                bottomToBottom = R.id.pt_balance_amount
            }

            // Starts GONE; the setters below change only its text, not its visibility.
            textSof = textView {
                id = R.id.pt_source_of_fund
                textResource = R.string.pt_emoney
                textSizeDimen = R.dimen.text_size_medium
                typeface = Typeface.DEFAULT_BOLD
                textColorResource = R.color.dust
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                startToStart = R.id.pt_saldo
                topToBottom = R.id.pt_saldo
            }

            textUserBalance = textView {
                id = R.id.pt_balance_amount
                // A leading space is part of the shown value; setEmoney and setPut add it too, but
                // setBalanceText writes its argument as given.
                text = " ${0.toRupiah()}"
                textSizeDimen = R.dimen.text_size_big_jumbo
                typeface = Typeface.DEFAULT_BOLD
                textColorResource = R.color.midnight
            }.lparams(width = wrapContent, height = wrapContent) {
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
            }

            when(putStatus) {
                PutStatus.ALLOWED, PutStatus.BLOCKED -> {
                    // ALLOWED and BLOCKED both show the same dropdown, centred vertically at the
                    // parent's end, which shares the end edge with the amount text.
                    imageView {
                        id = R.id.pt_balance_dropdown
                        imageResource = R.drawable.ic_dropdown_blue
                    }.lparams(
                        width = ViewGroup.LayoutParams.WRAP_CONTENT,
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    ) {
                        width = wrapContent
                        height = wrapContent
                        endToEnd = PARENT_ID
                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                    }

                    // The handler is attached to the ConstraintLayout, so a tap anywhere on the
                    // row reports the constructor's putStatus; nothing happens if no listener has
                    // been set.
                    onClick {
                        listener?.invoke(putStatus)
                    }
                }
                PutStatus.DISALLOWED -> {}
            }
        }
    }

    /**
     * Sets the amount text only; the source-of-fund label is left unchanged.
     */
    fun setBalanceText(value: String) {
        textUserBalance.text = value
    }

    fun setSofText(value: String) {
        textSof.text = value
    }

    fun setSofText(@StringRes value: Int) {
        textSof.textResource = value
    }

    /**
     * Formats the amount with toRupiah; the String overload and setPut take an already formatted
     * value.
     */
    fun setEmoney(value: Long) {
        setSofText(R.string.pt_emoney)
        setBalanceText(" ${value.toRupiah()}")
    }

    fun setEmoney(value: String) {
        setSofText(R.string.pt_emoney)
        setBalanceText(" $value")
    }

    fun setPut(value: String) {
        setSofText(R.string.pt_put)
        setBalanceText(" $value")
    }
}
