/*
 * Returns the fragment's lifecycleActivity cast to ViewModelStoreOwner, which fits the from
 * argument of UpgradeNonEKtpFragmentSharedViewModel.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import id.co.melmeria.user.ui.lifecycleActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class UpgradeNonEKtpFragmentSharedViewModelOwner(
    val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.lifecycleActivity as ViewModelStoreOwner
    }
}
