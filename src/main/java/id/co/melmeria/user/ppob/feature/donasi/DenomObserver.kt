/*
 * Passes each selected DenomModel, or null when none is emitted, straight through to
 * NextEnableLiveData.updateDenom without filtering.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

internal class DenomObserver(private val liveData: DonasiViewModel.NextEnableLiveData) :
    Observer<DenomModel?> {
    override fun onChanged(t: DenomModel?) {
        liveData.updateDenom(t)
    }
}
