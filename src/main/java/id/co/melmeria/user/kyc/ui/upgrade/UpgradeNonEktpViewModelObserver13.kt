/*
 * Recomputes validity whenever an observed KabKot source changes, nulls included, storing
 * isValidFiled() in the shared MediatorLiveData; the emitted value is never read.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.KabKot

internal class UpgradeNonEktpViewModelObserver13(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<KabKot?> {

    override fun onChanged(it: KabKot?) {
        liveData.value = viewModel.isValidFiled()
    }
}
