/*
 * Recomputes validity whenever an observed EducationEntity source changes, nulls included, by
 * storing isValidFiled() in the shared MediatorLiveData; the entity itself is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.EducationEntity

internal class UpgradeNonEktpViewModelObserver10(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<EducationEntity?> {

    override fun onChanged(it: EducationEntity?) {
        liveData.value = viewModel.isValidFiled()
    }
}
