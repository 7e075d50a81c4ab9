/*
 * Refreshes the shared validity LiveData when a Boolean source changes, using the emitted value to
 * pick which checks apply.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class UpgradeNonEktpViewModelObserver16(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        // Domicile fields are only validated when the flag is off
        liveData.value = if (it) {
            viewModel.isValidFiled()
        } else {
            // isValidDom() is evaluated only when isValidFiled() returns true, because &&
            // short-circuits.
            viewModel.isValidFiled() && viewModel.isValidDom()
        }
    }
}
