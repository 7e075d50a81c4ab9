/*
 * Forwards each DenomModel, null included, to NextEnableLiveData.updateGroupDenom, while
 * DenomObserver sends the same type to updateDenom.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

internal class GroupDenomObserver(private val liveData: DonasiViewModel.NextEnableLiveData) :
    Observer<DenomModel?> {
    override fun onChanged(t: DenomModel?) {
        liveData.updateGroupDenom(t)
    }
}
