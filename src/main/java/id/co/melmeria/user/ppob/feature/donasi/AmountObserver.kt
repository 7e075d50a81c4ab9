/*
 * Relays each amount value, null included, from the observed LiveData into
 * NextEnableLiveData.updateAmount.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

internal class AmountObserver(private val liveData: DonasiViewModel.NextEnableLiveData) :
    Observer<Long?> {
    override fun onChanged(t: Long?) {
        liveData.updateAmount(t)
    }
}
