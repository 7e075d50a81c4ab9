package id.co.melmeria.widget

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.network.R
import id.co.melmeria.user.utils.ext.toReceipt
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * The receipt rows of a confirmation screen: data is "label:value;label:value", one row each.
 * A SalinData whose index is a row's position adds a link with its text after that row's value;
 * a tap reports the index to the onCopyClicked listener.
 */
class ReceiptView(private val data: String?, private val salin: List<SalinData>) : AnkoComponent<Context> {

    private var listener: ((Int) -> Unit)? = null

    fun onCopyClicked(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun createView(ui: AnkoContext<Context>): LinearLayout =
        receiptRows(ui.ctx, data, salin) { index, _ -> listener?.invoke(index) }
}

/**
 * One horizontal row per receipt entry, label at the start and value at the end, in a vertical
 * LinearLayout. The listener is read at tap time.
 */
internal fun receiptRows(
    ctx: Context,
    data: String?,
    salin: List<SalinData>,
    onSalinClicked: (index: Int, value: String) -> Unit
): LinearLayout {
    val space = ctx.resources.getDimensionPixelSize(R.dimen.space_small)
    val textSize = ctx.resources.getDimension(R.dimen.text_size_normal)
    fun text(value: String, colorRes: Int) = TextView(ctx).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setTextColor(ContextCompat.getColor(ctx, colorRes))
    }

    return LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        data.orEmpty().toReceipt().forEachIndexed { index, (label, value) ->
            val row = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, space, 0, space)
                addView(text(label, R.color.dust), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(text(value, R.color.charcoal).apply { gravity = Gravity.END })
                salin.firstOrNull { it.index == index }?.let { item ->
                    addView(text(item.getSalinText(ctx), R.color.pt_blue).apply {
                        typeface = Typeface.DEFAULT_BOLD
                        setPadding(space, 0, 0, 0)
                        setOnClickListener { onSalinClicked(index, value) }
                    })
                }
            }
            addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        if (childCount == 0) visibility = View.GONE
    }
}
