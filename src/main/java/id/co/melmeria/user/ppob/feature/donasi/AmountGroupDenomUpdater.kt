/*
 * Forwards each group denom change, null included, to the amount visibility live data through
 * updateGroupDenom.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class AmountGroupDenomUpdater(
    private val liveData: DonasiViewModel.AmountVisibilityLiveData
) : Observer<DenomModel?> {
    override fun onChanged(t: DenomModel?) {
        liveData.updateGroupDenom(t)
    }
}
