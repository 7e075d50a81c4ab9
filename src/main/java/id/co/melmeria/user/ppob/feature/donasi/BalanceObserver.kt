/*
 * Shows each balance string emitted by an observed LiveData on the wrapped BalanceView through
 * setBalanceText.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer
import id.co.melmeria.widget.BalanceView

class BalanceObserver(private val balanceView: BalanceView) : Observer<String> {
    override fun onChanged(it: String) {
        balanceView.setBalanceText(it)
    }
}
