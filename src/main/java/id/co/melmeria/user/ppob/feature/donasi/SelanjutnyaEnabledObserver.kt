/*
 * Enables the next button only when the emitted flag is true; null counts as false.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.Button
import androidx.lifecycle.Observer

class SelanjutnyaEnabledObserver(private val button: Button) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        button.isEnabled = t ?: false
    }
}
