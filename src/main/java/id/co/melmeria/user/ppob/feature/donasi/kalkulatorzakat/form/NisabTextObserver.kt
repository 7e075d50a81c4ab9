/*
 * Fills the nisab title, description and value label from a triple of string resource ids, in that
 * order, each resolved through the layout's resources.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.TextView
import androidx.lifecycle.Observer
import kotlin.Triple
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class NisabTextObserver(
    private val constraintLayout: _ConstraintLayout,
    private val tvTitleNisab: TextView,
    private val tvDescNisab: TextView,
    private val labelNisabValue: TextView
) : Observer<Triple<Int, Int, Int>?> {
    override fun onChanged(it: Triple<Int, Int, Int>?) {
        // A null triple leaves all three texts unchanged; there is no zero check here, so each id
        // must name an existing string.
        it?.let {
            tvTitleNisab.text = constraintLayout.resources.getString(it.first)
            tvDescNisab.text = constraintLayout.resources.getString(it.second)
            labelNisabValue.text = constraintLayout.resources.getString(it.third)
        }
    }
}
