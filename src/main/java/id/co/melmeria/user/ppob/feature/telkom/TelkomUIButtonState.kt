/*
 * Mirrors a boolean into the next button: enabled at full opacity, disabled at half opacity.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.widget.Button
import androidx.lifecycle.Observer

internal class TelkomUIButtonState(
    private val btnSelanjutnya: Button
): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        btnSelanjutnya.isEnabled = t
        btnSelanjutnya.alpha = if(t) 1f else .5f
    }
}
