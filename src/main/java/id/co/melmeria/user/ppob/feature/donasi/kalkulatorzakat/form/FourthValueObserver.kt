/*
 * Mirrors the fourth field's state onto its label and currency input. Pair.second holds a
 * visibility value such as View.VISIBLE or View.GONE, set on both views together. Pair.first picks
 * the label's string resource.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.Pair
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class FourthValueObserver(
    private val constraintLayout: _ConstraintLayout,
    private val labelFourthValue: TextView,
    private val inputFourthValue: IDRCurrencyEditText
) : Observer<Pair<Int, Int>?> {
    override fun onChanged(it: Pair<Int, Int>?) {
        // When the pair is null both views keep their current visibility and text.
        it?.let {
            labelFourthValue.visibility = it.second
            inputFourthValue.visibility = it.second
            it.first?.let {
                // A zero id leaves the label unchanged while still hiding or showing it.
                if (it != 0) {
                    labelFourthValue.text =
                        constraintLayout.resources.getString(it)
                }
            }
        }
    }
}
