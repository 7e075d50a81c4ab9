/*
 * Copies each Boolean the observed LiveData emits onto the button's enabled state.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.Button
import androidx.lifecycle.Observer

class PesantrenCashUIButtonEnabledObserver(private val thisButton: Button): Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        thisButton.isEnabled = it
    }
}
