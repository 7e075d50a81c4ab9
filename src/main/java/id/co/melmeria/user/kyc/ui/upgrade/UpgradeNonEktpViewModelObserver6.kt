/*
 * Recomputes validity whenever an observed MartialStatusEntity source changes, nulls included, by
 * storing isValidFiled() in the shared MediatorLiveData; the entity itself is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.MartialStatusEntity

internal class UpgradeNonEktpViewModelObserver6(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<MartialStatusEntity?> {

    override fun onChanged(it: MartialStatusEntity?) {
        liveData.value = viewModel.isValidFiled()
    }
}
