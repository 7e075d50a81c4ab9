/*
 * Recomputes validity whenever an observed Provinsi source changes, nulls included, storing
 * isValidFiled() in the shared MediatorLiveData; the emitted value is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.Provinsi

internal class UpgradeNonEktpViewModelObserver12(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<Provinsi?> {

    override fun onChanged(it: Provinsi?) {
        liveData.value = viewModel.isValidFiled()
    }
}
