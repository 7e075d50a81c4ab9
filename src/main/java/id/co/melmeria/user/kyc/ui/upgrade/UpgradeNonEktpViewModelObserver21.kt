/*
 * On each Kelurahan change, null included, stores isValidFiled() && isValidDom() in the shared
 * LiveData; isValidDom() runs only if the first check passes.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan

internal class UpgradeNonEktpViewModelObserver21(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<Kelurahan?> {

    override fun onChanged(it: Kelurahan?) {
        liveData.value = viewModel.isValidFiled() && viewModel.isValidDom()
    }
}
