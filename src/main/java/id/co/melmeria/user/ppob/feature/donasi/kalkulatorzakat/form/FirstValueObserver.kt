/*
 * Drives the first label and its plain EditText from a pair of resource id and visibility, so the
 * form can show, hide or rename this field.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import kotlin.Pair
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class FirstValueObserver(
    private val constraintLayout: _ConstraintLayout,
    private val labelFirstValue: TextView,
    private val inputFirstValue: EditText
) : Observer<Pair<Int, Int>?> {
    override fun onChanged(it: Pair<Int, Int>?) {
        // Visibility is applied before the text, and is applied even when the id is zero.
        it?.let {
            labelFirstValue.visibility = it.second
            inputFirstValue.visibility = it.second
            it.first?.let {
                // Zero is skipped because getString(0) finds no resource, so the previous label
                // text stays.
                if (it != 0) {
                    labelFirstValue.text =
                        constraintLayout.resources.getString(it)
                }
            }
        }
    }
}
