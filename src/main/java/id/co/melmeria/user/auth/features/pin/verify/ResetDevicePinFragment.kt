/*
 * Shows the PIN entry for a device or linkage request and turns the view model's events into
 * dialogs, navigation and the activity result. The arguments give the PinVerifyType, the device id
 * and the active-device flag, and Koin resolves the view model with them as parameters. Every
 * observer is bound to viewLifecycleOwner, so events reach only a live view. A right PIN finishes
 * the activity with RESULT_OK, the answer and the PIN; the blocked dialogs finish it with
 * RESULT_CANCELED once dismissed.
 */
package id.co.melmeria.user.auth.features.pin.verify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.databinding.FragmentResetDevicePinBinding
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.argumentNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The PIN entry of ResetDevicePinActivity. The view model is picked by the PinVerifyType and
 * given the device (or linkage request) id; its answer goes back as RESULT_DATA.
 */
class ResetDevicePinFragment : Fragment() {

    private val type by argument<PinVerifyType>(ARG_TYPE)
    private val deviceId by argumentNotNull(ARG_DEVICE_ID, "")
    private val isActiveDevice by argumentNotNull(ARG_ACTIVE_DEVICE, false)

    /**
     * parametersOf is positional, so the view model's definition reads type, id and flag in this
     * order.
     */
    private val pinViewModel: BaseDevicePinVerifyViewModel by viewModel {
        parametersOf(type, deviceId, isActiveDevice)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentResetDevicePinBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@ResetDevicePinFragment
            vm = pinViewModel
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the PIN field so the user can type at once.
        view.findViewById<View>(R.id.txt_pin)?.requestFocus()
        with(pinViewModel) {
            showErrorClearDialog.observe(viewLifecycleOwner, Observer { showMessage(it?.withContext(requireContext())) })
            showErrorDialog.observe(viewLifecycleOwner, Observer { showMessage(it?.withContext(requireContext())) })
            accountBlockedDialog.observe(viewLifecycleOwner, Observer {
                // The view model sends a null message when the server gave no text, so the
                // screen's own blocked text is shown; true closes the screen afterwards.
                showMessage(it?.withContext(requireContext()) ?: getString(R.string.ptauth_blocked_account_dialog_message), true)
            })
            deviceBlockedDialog.observe(viewLifecycleOwner, Observer {
                showMessage(it?.withContext(requireContext()) ?: getString(R.string.ptauth_blocked_device_dialog_message), true)
            })
            showLockScreen.observe(viewLifecycleOwner, Observer {
                // When no activity can open the blocked deep link, the observer returns early and
                // the screen stays open.
                startActivity(requireContext().canOpenDeepLinkUrl("treni://blocked") ?: return@Observer)
                activity?.finish()
            })
            hideKeyboard.observe(viewLifecycleOwner, Observer { activity?.hideKeyboard() })
            pinVerifyResult.observe(viewLifecycleOwner, Observer { result ->
                val activity = activity ?: return@Observer
                // Only RESULT_OK is passed back; any other code leaves the screen open.
                if (result?.resultCode != Activity.RESULT_OK) return@Observer
                activity.setResult(result.resultCode, Intent()
                    .putExtra(PinFragment.RESULT_DATA, result.data)
                    .putExtra(PinFragment.RESULT_PIN, result.pin))
                activity.finish()
            })
        }
    }

    /** A message dialog; [close] leaves the screen with RESULT_CANCELED once it is read. */
    private fun showMessage(message: String?, close: Boolean = false) {
        // A null message shows no dialog.
        message ?: return
        requireContext().showAppCompatAlert(message, onPositiveClick = {
            if (close) activity?.run {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    companion object {
        const val ARG_TYPE = "ARG_PIN_VERIFY_TYPE"
        const val ARG_DEVICE_ID = "ARG_DEVICE_ID"
        const val ARG_ACTIVE_DEVICE = "ARG_ACTIVE_DEVICE"
    }
}
