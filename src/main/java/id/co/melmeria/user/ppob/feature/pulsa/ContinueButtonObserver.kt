/*
 * Enables the wrapped button whenever the observed boolean is true and disables it when false.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.widget.Button
import androidx.lifecycle.Observer

internal class ContinueButtonObserver(private val btnSelanjutnya: Button) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        this@ContinueButtonObserver.btnSelanjutnya.isEnabled = b
    }
}
