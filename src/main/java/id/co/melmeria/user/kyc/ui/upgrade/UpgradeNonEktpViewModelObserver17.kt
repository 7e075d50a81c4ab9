/*
 * Recomputes validity on each String change as isValidFiled() && isValidDom(), so the domicile
 * check applies here without consulting any flag.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class UpgradeNonEktpViewModelObserver17(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: UpgradeNonEktpViewModel
) : Observer<String?> {

    override fun onChanged(it: String?) {
        liveData.value = viewModel.isValidFiled() && viewModel.isValidDom()
    }
}
