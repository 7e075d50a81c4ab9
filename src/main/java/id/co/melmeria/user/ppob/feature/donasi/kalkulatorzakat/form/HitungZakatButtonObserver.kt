/*
 * Enables the button when the observed value is true, and disables it when the value is false or
 * null.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import android.widget.Button
import androidx.lifecycle.Observer

internal class HitungZakatButtonObserver(
    private val button: Button,
) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        it?.let { button.isEnabled = it }
            ?: let { button.isEnabled = false }
    }
}
