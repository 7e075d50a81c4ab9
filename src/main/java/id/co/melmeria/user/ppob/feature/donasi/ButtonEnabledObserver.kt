/*
 * Copies a LiveData boolean onto the enabled state of both the layout and the card. A null value
 * counts as false, so both are disabled.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.cardview.v7._CardView
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

internal class ButtonEnabledObserver(
    val constraintLayout: _ConstraintLayout,
    val cardView: _CardView,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        constraintLayout.isEnabled = t ?: false
        cardView.isEnabled = t ?: false
    }
}
