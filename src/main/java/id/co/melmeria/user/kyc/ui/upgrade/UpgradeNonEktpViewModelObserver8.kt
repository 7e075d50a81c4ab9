/*
 * Recomputes validity whenever an observed ReligionEntity source changes, nulls included, by
 * storing isValidFiled() in the shared MediatorLiveData; the entity itself is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.ReligionEntity

internal class UpgradeNonEktpViewModelObserver8(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<ReligionEntity?> {

    override fun onChanged(it: ReligionEntity?) {
        liveData.value = viewModel.isValidFiled()
    }
}
