/*
 * Recomputes validity whenever an observed Kelurahan source changes, nulls included, storing
 * isValidFiled() in the shared MediatorLiveData; the emitted value is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan

internal class UpgradeNonEktpViewModelObserver14(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<Kelurahan?> {

    override fun onChanged(it: Kelurahan?) {
        liveData.value = viewModel.isValidFiled()
    }
}
