/*
 * Forwards each balance change, possibly null, to the insufficient visibility live data's
 * updateBalance.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

class InsufficientBalanceUpdater(
    private val liveData: DonasiViewModel.InsufficientVisibilityLiveData
) : Observer<Long?> {
    override fun onChanged(t: Long?) {
        liveData.updateBalance(t)
    }
}
