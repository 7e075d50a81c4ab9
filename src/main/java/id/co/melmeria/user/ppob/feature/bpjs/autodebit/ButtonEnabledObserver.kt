/*
 * Copies each emitted Boolean straight onto the button's enabled flag.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.widget.Button

import androidx.lifecycle.Observer

internal class ButtonEnabledObserver(private val button: Button) : Observer<Boolean> {
    override fun onChanged(isEnabled: Boolean) {
        button.isEnabled = isEnabled
    }
}
