/*
 * Returns the fragment's hosting activity as its ViewModelStoreOwner, so view models resolved
 * through it live at activity scope.
 */
package id.co.melmeria.user.auth.features.approval

import id.co.melmeria.user.ui.lifecycleActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelOwner(private val fragment: Fragment) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.lifecycleActivity as ViewModelStoreOwner
    }

}
