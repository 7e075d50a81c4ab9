/*
 * Recomputes form validity whenever an observed String source changes, storing isValidFiled() in
 * the shared MediatorLiveData and ignoring the emitted value.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class UpgradeNonEktpViewModelObserver15(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<String?> {

    override fun onChanged(it: String?) {
        liveData.value = viewModel.isValidFiled()
    }
}
