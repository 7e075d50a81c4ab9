/*
 * Passes each subscription info value, which may be null, straight to the amount visibility live
 * data's updateSubscribe.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel

class AmountSubscribeUpdater(
    private val liveData: DonasiViewModel.AmountVisibilityLiveData
) : Observer<InfoSubscribeModel?> {
    override fun onChanged(t: InfoSubscribeModel?) {
        liveData.updateSubscribe(t)
    }
}
