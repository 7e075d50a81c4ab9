/*
 * Forwards each amount change, possibly null, to the insufficient visibility live data's
 * updateAmount.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

class InsufficientAmountUpdater(
    private val liveData: DonasiViewModel.InsufficientVisibilityLiveData
) : Observer<Long?> {
    override fun onChanged(t: Long?) {
        liveData.updateAmount(t)
    }
}
