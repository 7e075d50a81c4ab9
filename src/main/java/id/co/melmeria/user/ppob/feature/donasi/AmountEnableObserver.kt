/*
 * Forwards each Boolean from the observed LiveData, unchanged, to
 * NextEnableLiveData.updateAmountEnable.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

internal class AmountEnableObserver(private val liveData: DonasiViewModel.NextEnableLiveData) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        liveData.updateAmountEnable(t)
    }
}
