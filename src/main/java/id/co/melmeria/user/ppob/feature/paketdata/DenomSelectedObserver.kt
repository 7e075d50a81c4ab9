/*
 * Draws the row state that PaketDataViewModel.selectedDenomModel produces: the product name, its
 * formatted price and an active flag that drives the layout's activated state.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import kotlin.Triple
import org.jetbrains.anko.textResource
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class DenomSelectedObserver(
        private val constraintLayout: _ConstraintLayout,
        private val textDenomTitle: TextView,
        private val textDenomPrice: TextView
) : Observer<Triple<String, String, Boolean>?> {
    override fun onChanged(t: Triple<String, String, Boolean>?) {
        // When nothing is selected, the row falls back to the generic package label, an empty
        // price and a deactivated layout.
        if (t == null) {
            textDenomTitle.textResource = R.string.paket_data_package
            textDenomPrice.text = ""

            constraintLayout.isActivated = false
        } else {
            textDenomTitle.text = t.first
            textDenomPrice.text = t.second

            // The activated state follows the product's active flag.
            constraintLayout.isActivated = t.third
        }
    }
}
