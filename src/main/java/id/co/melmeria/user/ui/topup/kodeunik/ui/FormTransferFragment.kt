/*
 * Fills the transfer form's payment-method spinner from KodeUnikRepository and passes each
 * submitted form to the activity-scoped KodeUnikViewModel, which sends the confirmation. The
 * form's own view model keeps the chosen method and emits onSubmitForm. The shared one answers
 * with onSuccessConfirmTransfer, whose dialog closes this screen.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import id.co.melmeria.user.R
import id.co.melmeria.user.api.KodeUnikRepository
import id.co.melmeria.user.databinding.FragmentFormTransferBinding
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The transfer form, for a user who cannot upload a receipt: the filled form is confirmed through
 * the activity's [KodeUnikViewModel] for the active code.
 */
class FormTransferFragment : BaseBindingViewModelFragment<FragmentFormTransferBinding, FormTransferViewModel>() {

    override val viewModel: FormTransferViewModel by viewModel()
    override val layoutIdRes: Int = R.layout.fragment_form_transfer

    private val kodeUnikViewModel: KodeUnikViewModel by sharedViewModel()
    private val kodeUnikRepository: KodeUnikRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.formTransferViewModel = viewModel

        viewModel.launch {
            // When the request does not give Result.Ok, the spinner gets no adapter and nothing is
            // shown.
            val methods = (kodeUnikRepository.getPaymentMethod() as? Result.Ok)?.data ?: return@launch
            // The fragment may have been detached while the request was suspended, so a missing
            // context ends the coroutine instead of building the adapter.
            val context = context ?: return@launch
            binding.spMetodeBayar.adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, methods)
        }
        binding.spMetodeBayar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The selected item's toString is what the form keeps as the payment method.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                viewModel.metodePembayaran = parent.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                viewModel.metodePembayaran = ""
            }
        }

        viewModel.onSubmitForm.observe(viewLifecycleOwner, Observer {
            kodeUnikViewModel.confirmFormTransfer(it)
        })
        kodeUnikViewModel.onSuccessConfirmTransfer.observe(viewLifecycleOwner, Observer {
            // Pressing OK on the success message pops this form off the navigation back stack.
            // Observers on viewLifecycleOwner stop when the view is destroyed.
            showAppCompatAlert(requireContext(), it) { findNavController().popBackStack() }
        })
    }
}
