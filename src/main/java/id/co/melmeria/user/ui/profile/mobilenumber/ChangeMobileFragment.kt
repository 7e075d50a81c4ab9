/*
 * Inflates the change-mobile layout with data binding and binds it to a ChangeMobileViewModel that
 * Koin shares across the host activity, so other fragments there see the same number, PIN and
 * events.
 */
package id.co.melmeria.user.ui.profile.mobilenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentChangeMobileBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMobileFragment : Fragment() {

    private val changeMobileViewModel by sharedViewModel<ChangeMobileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<FragmentChangeMobileBinding>(
                inflater,
                R.layout.fragment_change_mobile,
                container,
                false
            )
        binding?.let {
            // Without a lifecycle owner, the layout's LiveData expressions would not observe
            // changes, and the views would keep their first values.
            it.lifecycleOwner = this
            it.vm = changeMobileViewModel
        }
        return binding?.root
    }

    companion object {
        const val TAG = "ChangeMobileFragment"
    }
}
