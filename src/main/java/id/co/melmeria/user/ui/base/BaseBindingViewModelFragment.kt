/*
 * Base fragment that inflates a data-binding layout and shows the view model's error messages as
 * alert dialogs; subclasses supply the view model and layout resource, and the work starts in
 * onCreateView.
 */
package id.co.melmeria.user.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.utils.ext.showAppCompatAlert

abstract class BaseBindingViewModelFragment<DB : ViewDataBinding, VM : BaseViewModel> :
    BaseFragment() {

    protected abstract val viewModel: VM

    protected abstract val layoutIdRes: Int

    /**
     * Assigned only in onCreateView, so reading it before then throws an uninitialized-property
     * exception.
     */
    lateinit var binding: DB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutIdRes, container, false)
        // Ties binding observation to the view lifecycle, so LiveData bound in the layout stops
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { text ->
            text.withContext(requireContext())?.let {
                showAppCompatAlert(requireContext(), it)
            }
        })
        return binding.root
    }

}
