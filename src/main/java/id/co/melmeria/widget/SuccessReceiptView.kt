package id.co.melmeria.widget

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.network.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * The receipt rows of the success screen, as in ReceiptView, on a white card. A tap on a row's
 * SalinData link reports the row index and its value to the onCopyClicked listener.
 */
class SuccessReceiptView(private val data: String?, private val salin: List<SalinData>) : AnkoComponent<Context> {

    private var listener: ((Int, String) -> Unit)? = null

    fun onCopyClicked(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    override fun createView(ui: AnkoContext<Context>): ConstraintLayout = ConstraintLayout(ui.ctx).apply {
        setBackgroundResource(R.color.white)
        val padding = resources.getDimensionPixelSize(R.dimen.space_big)
        setPadding(padding, padding, padding, padding)
        val rows = receiptRows(ui.ctx, data, salin) { index, value -> listener?.invoke(index, value) }
        addView(rows, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}
