/*
 * Relays every Boolean or null value it observes to updateInsufficient on the wrapped
 * NextEnableLiveData.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

class NextEnableObserver<T>(
    private val data: DonasiViewModel.NextEnableLiveData,
) : Observer<Boolean?> {

    override fun onChanged(b: Boolean?) {
        data.updateInsufficient(b)
    }
}
