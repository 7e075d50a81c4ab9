/*
 * Shows payment instructions for the active unique-code top-up held in an activity-shared
 * KodeUnikViewModel. From here the user can copy the amount or account number, cancel the top-up,
 * or go on to upload proof or fill a transfer form. An observer on currentActiveKodeUnik leaves
 * the screen once the code is gone or no longer waits on this step, and onResume asks for a status
 * recheck that feeds it. A Handler runnable blinks three warning labels every 500 ms until
 * onDestroyView removes it.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentKodeUnikInstructionsBinding
import id.co.melmeria.user.travel.commons.util.copyText
import id.co.melmeria.user.ui.base.BaseBindingViewModelFragment
import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.canOpenDeepLinkUrl

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KodeUnikInstructionsFragment :
    BaseBindingViewModelFragment<FragmentKodeUnikInstructionsBinding, KodeUnikViewModel>() {
    /**
     * sharedViewModel scopes the instance to the host activity, so destinations reached from here
     * see the same currentActiveKodeUnik.
     */
    override val viewModel: KodeUnikViewModel by sharedViewModel()
    override val layoutIdRes: Int = R.layout.fragment_kode_unik_instructions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressedCallback()
        setupUI()
        observeViewModel()
        startBlink()
    }

    private fun registerBackPressedCallback() {
        // The callback is tied to viewLifecycleOwner, so it goes away with the view; while it is
        // active, back finishes the whole activity instead of popping the nav stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    private fun setupUI() {
        binding.kodeUnikViewModel = viewModel

        binding.btnCancel.setOnClickListener {
            // The dialog's cancel button carries the affirmative label, so onCancel is the path
            // that actually cancels the code.
            requireContext().showAppCompatAlertAction(
                "Batalkan TopUp?",
                cancelText = "Ya",
                okText = "Tidak",
                onCancel = {
                    viewModel.cancelCurrentKodeUnik()
                }
            )
        }

        binding.btnUpload.setOnClickListener {
            findNavController().navigate(R.id.action_kodeUnikInstructionsFragment_to_uploadBuktiTransferFragment)
        }

        binding.tvNoBuktiTransfer.setOnClickListener {
            findNavController().navigate(R.id.action_kodeUnikInstructionsFragment_to_formTransferFragment)
        }

        // Read once during setup, so later LiveData emissions do not update this text.
        binding.tvAmount.text =
            viewModel.currentActiveKodeUnik.value?.amount?.toLong()?.toRupiah()

        binding.tvSalinAmount.setOnClickListener {
            // Reads the value at click time; nothing is copied when the code or its amount is
            // null.
            viewModel.currentActiveKodeUnik.value?.let { it.amount?.let { it1 ->
                requireContext().copyText(
                    it1
                )
            } }
        }

        binding.tvSalinRek.setOnClickListener {
            viewModel.currentActiveKodeUnik.value?.let { it.accountNumber?.let { it1 ->
                requireContext().copyText(
                    it1
                )
            } }
        }

        binding.btnClose.setOnClickListener {
            val deepLinkIntent = requireContext().canOpenDeepLinkUrl("treni://home")

            // When the deep link cannot be resolved this is null and the tap does nothing; the
            // flags reuse an existing home activity and clear what sits above it.
            deepLinkIntent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
        }
    }

    private val handler = Handler()

    // Toggles the warning labels and reschedules itself.
    private val runnable = Runnable {
        binding.tvWarning1.reverseVisibility()
        binding.tvWarning2.reverseVisibility()
        binding.tvWarning3.reverseVisibility()
        startBlink()
    }

    /**
     * The runnable calls this again after each toggle, so one call keeps the blink going.
     */
    private fun startBlink() {
        handler.postDelayed(runnable, 500)
    }

    private fun View.reverseVisibility() {
        visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending post so the loop does not outlive the view.
        handler.removeCallbacks(runnable)
    }

    private fun observeViewModel() {
        viewModel.currentActiveKodeUnik.observe(viewLifecycleOwner, Observer {
            it?.let {
                // For example, fillForm 0 with status OPEN keeps the screen, while fillForm 1, or
                // 0 with any other status, pops back, as does a null value.
                if (it.fillForm == 1 || (it.fillForm == 0 && it.status != "OPEN")) {
                    findNavController().popBackStack()
                }
            } ?: run {
                findNavController().popBackStack()
            }
        })

        viewModel.onSuccessCancelKodeUnik.observe(viewLifecycleOwner, Observer {
            // The status and history are reloaded only after the user dismisses the message.
            requireContext().showAppCompatAlert(it) {
                viewModel.cekStatus()
                viewModel.getHistory()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen refreshes the status.
        viewModel.cekStatus()
    }
}
