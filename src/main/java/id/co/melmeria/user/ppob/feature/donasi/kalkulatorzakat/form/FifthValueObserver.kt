/*
 * Keeps the fifth label and its currency input in step with an observed pair. The second value is
 * a View visibility constant applied to both views. The first, when not zero, is a string resource
 * id for the label's text.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.Pair
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class FifthValueObserver(
    private val constraintLayout: _ConstraintLayout,
    private val labelFifthValue: TextView,
    private val inputFifthValue: IDRCurrencyEditText
) : Observer<Pair<Int, Int>?> {
    override fun onChanged(it: Pair<Int, Int>?) {
        // A null pair changes nothing.
        it?.let {
            labelFifthValue.visibility = it.second
            inputFifthValue.visibility = it.second
            it.first?.let {
                // Zero means no new caption, so the label keeps whatever text it already shows.
                if (it != 0) {
                    labelFifthValue.text =
                        constraintLayout.resources.getString(it)
                }
            }
        }
    }
}
