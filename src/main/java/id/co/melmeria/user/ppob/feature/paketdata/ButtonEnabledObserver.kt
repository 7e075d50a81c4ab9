/*
 * Mirrors each emitted Boolean straight onto the button's enabled state, with no extra logic.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.Button
import androidx.lifecycle.Observer

internal class ButtonEnabledObserver(private val button: Button) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        button.isEnabled = t
    }
}
