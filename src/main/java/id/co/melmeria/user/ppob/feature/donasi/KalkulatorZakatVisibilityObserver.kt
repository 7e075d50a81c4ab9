/*
 * Shows the zakat calculator button when the observed flag is true and removes it from layout
 * (GONE) when false.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer

class KalkulatorZakatVisibilityObserver(private val button: Button) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        button.visibility = if (t) View.VISIBLE else View.GONE
    }
}
