/*
 * Forwards each new denom value, null included, to the amount visibility live data through
 * updateDenom.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class AmountDenomUpdater(
    private val liveData: DonasiViewModel.AmountVisibilityLiveData
) : Observer<DenomModel?> {
    override fun onChanged(t: DenomModel?) {
        liveData.updateDenom(t)
    }
}
