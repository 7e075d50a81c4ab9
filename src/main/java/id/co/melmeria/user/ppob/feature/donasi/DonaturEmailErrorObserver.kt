/*
 * Forwards each email ErrorWrapper, null included, to NextEnableLiveData.updateDonaturEmailError
 * without changing it.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.util.ErrorWrapper

internal class DonaturEmailErrorObserver(private val liveData: DonasiViewModel.NextEnableLiveData) :
    Observer<ErrorWrapper?> {
    override fun onChanged(t: ErrorWrapper?) {
        liveData.updateDonaturEmailError(t)
    }
}
