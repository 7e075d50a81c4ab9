/*
 * Recomputes validity whenever an observed Kecamatan source changes, nulls included, storing
 * isValidFiled() in the shared MediatorLiveData; the emitted value is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan

internal class UpgradeNonEktpViewModelObserver11(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<Kecamatan?> {

    override fun onChanged(it: Kecamatan?) {
        liveData.value = viewModel.isValidFiled()
    }
}
