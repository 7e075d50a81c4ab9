/*
 * Hands each new denom list to the denom state live data through its list-taking update overload.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class DenomListUpdater(
    private val liveData: DonasiViewModel.DenomStateLiveData
) : Observer<List<DenomModel>> {
    override fun onChanged(t: List<DenomModel>) {
        liveData.update(t)
    }
}
