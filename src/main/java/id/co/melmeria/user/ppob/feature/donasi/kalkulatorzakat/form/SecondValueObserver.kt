/*
 * Shows, hides and relabels the second field from an observed pair. Both the label and its
 * currency input take the second value as their visibility. The label's text comes from the first
 * value, read as a string resource id.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.Pair
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class SecondValueObserver(
    private val constraintLayout: _ConstraintLayout,
    private val labelSecondValue: TextView,
    private val inputSecondValue: IDRCurrencyEditText
) : Observer<Pair<Int, Int>?> {
    override fun onChanged(it: Pair<Int, Int>?) {
        // A null pair is ignored, leaving both views as they were.
        it?.let {
            labelSecondValue.visibility = it.second
            inputSecondValue.visibility = it.second
            it.first?.let {
                // An id of zero means keep the current caption, and only the visibility changes.
                if (it != 0) {
                    labelSecondValue.text =
                        constraintLayout.resources.getString(it)
                }
            }
        }
    }
}
