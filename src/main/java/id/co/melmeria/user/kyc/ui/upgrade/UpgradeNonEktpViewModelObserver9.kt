/*
 * Recomputes validity whenever an observed JobTypeEntity source changes, nulls included, by
 * storing isValidFiled() in the shared MediatorLiveData; the entity itself is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.JobTypeEntity

internal class UpgradeNonEktpViewModelObserver9(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<JobTypeEntity?> {

    override fun onChanged(it: JobTypeEntity?) {
        liveData.value = viewModel.isValidFiled()
    }
}
