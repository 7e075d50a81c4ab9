/*
 * Fills the denomination title and price from one nullable pair of strings. A null pair shows the
 * placeholder title and sets the price text to null.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R

import org.jetbrains.ankox.constraint.layout._ConstraintLayout

class TitlePriceObserver(
    private val layout: _ConstraintLayout,
    private val textDenomTitle: TextView,
    private val textDenomPrice: TextView
) : Observer<Pair<String, String>?> {
    override fun onChanged(t: Pair<String, String>?) {
        textDenomTitle.text = t?.first ?: layout.context.getString(R.string.pdam_text_holder_denom)
        textDenomPrice.text = t?.second
    }
}
