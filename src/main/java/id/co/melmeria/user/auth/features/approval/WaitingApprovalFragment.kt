/*
 * Passes the PIN argument to LoginViewModel.requestApproval once when the fragment is first
 * created, and again on each tap of the resend button. It then shows the view model's loading,
 * message and error LiveData on the binding's views. The view model comes from sharedViewModel
 * with the owner SharedViewModelOwner(this), so it is not owned by this fragment. Observers use
 * viewLifecycleOwner, so they are dropped together with the view.
 */
package id.co.melmeria.user.auth.features.approval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.auth.databinding.FragmentWaitingApprovalBinding
import id.co.melmeria.user.auth.features.LoginViewModel
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.withSerializable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shown while the account's main device is asked to let this one in. It shares LoginActivity's
 * LoginViewModel, which logs in again once the approval is given.
 */
class WaitingApprovalFragment : Fragment() {

    /**
     * Read lazily from the arguments that newInstance stores; argumentNotNull falls back to its
     * second argument when the key is missing.
     */
    private val pin by argumentNotNull(ARG_PIN, "")

    private val loginViewModel: LoginViewModel by sharedViewModel(from = SharedViewModelOwner(this))

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWaitingApprovalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWaitingApprovalBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnResend.setOnClickListener { loginViewModel.requestApproval(pin) }
        with(loginViewModel) {
            isLoading.observe(viewLifecycleOwner, Observer {
                binding.progress.visibility = (it == true).toVisibility()
            })
            approvalMessage.observe(viewLifecycleOwner, Observer {
                // A null or blank message leaves the previous text in place, because the elvis
                // return skips the assignment.
                binding.tvMessage.text = it?.withContext(requireContext()).takeUnless { text -> text.isNullOrBlank() }
                    ?: return@Observer
            })
            showErrorDialog.observe(viewLifecycleOwner, Observer {
                // A null event shows no alert.
                requireContext().showAppCompatAlert(it?.withContext(requireContext()) ?: return@Observer)
            })
        }
        // Only on first creation: after recreation savedInstanceState is non-null, so the request
        // is not sent a second time.
        if (savedInstanceState == null) loginViewModel.requestApproval(pin)
    }

    companion object {
        private const val ARG_PIN = "ARG_PIN"

        fun newInstance(pin: String) = WaitingApprovalFragment().withSerializable(ARG_PIN to pin)
    }
}
