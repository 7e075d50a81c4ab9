/*
 * Shows the reset-device first-time-use layout. It binds that layout to the ResetDeviceViewModel
 * owned by the hosting activity, so actions in the layout reach the same instance the activity
 * observes.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStoreOwner
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentResetDeviceFtueBinding
import id.co.melmeria.user.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetDeviceFtueFragment : BaseFragment() {

    /**
     * The view model is scoped to the host activity. It is first read in onCreateView, when the
     * fragment is attached, so the cast has an activity to use.
     */
    private val resetDeviceViewModel: ResetDeviceViewModel by sharedViewModel(
        from = { activity as ViewModelStoreOwner }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<FragmentResetDeviceFtueBinding>(
            inflater,
            R.layout.fragment_reset_device_ftue,
            container,
            false
        ).apply {

            vm = resetDeviceViewModel
            // The fragment itself, not its view lifecycle, is set as the owner, so LiveData
            // bindings follow the fragment's lifecycle.
            lifecycleOwner = this@ResetDeviceFtueFragment
        }

        return binding.root
    }
}
