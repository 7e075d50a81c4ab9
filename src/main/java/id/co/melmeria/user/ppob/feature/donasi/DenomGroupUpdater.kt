/*
 * Forwards each new Long value to the denom state live data's update.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer

class DenomGroupUpdater(
    private val liveData: DonasiViewModel.DenomStateLiveData
) : Observer<Long> {
    override fun onChanged(t: Long) {
        liveData.update(t)
    }
}
