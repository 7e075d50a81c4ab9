/*
 * Enables or disables the given button from a Boolean stream, dimming it to half opacity while
 * disabled.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.widget.Button
import androidx.lifecycle.Observer

internal class TelcoPostpaidButtonObserver(
    private val btnSelanjutnya: Button
) : Observer<Boolean> {
    override fun onChanged(enable: Boolean) {
        btnSelanjutnya.isEnabled = enable
        btnSelanjutnya.alpha = if (enable) 1f else 0.5f
    }
}
