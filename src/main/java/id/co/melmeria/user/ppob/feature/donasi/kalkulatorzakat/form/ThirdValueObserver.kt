/*
 * Applies the third field's pair to its label and currency input. The second member sets the
 * visibility of both views at once. The first member, if non-zero, replaces the label text with
 * that string resource.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.Pair
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class ThirdValueObserver(
    private val constraintLayout: _ConstraintLayout,
    private val labelThirdValue: TextView,
    private val inputThirdValue: IDRCurrencyEditText
) : Observer<Pair<Int, Int>?> {
    override fun onChanged(it: Pair<Int, Int>?) {
        // If the pair is null, nothing is updated.
        it?.let {
            labelThirdValue.visibility = it.second
            inputThirdValue.visibility = it.second
            it.first?.let {
                // Skipping zero avoids a lookup of a resource that does not exist, and keeps the
                // old text.
                if (it != 0) {
                    labelThirdValue.text =
                        constraintLayout.resources.getString(it)
                }
            }
        }
    }
}
