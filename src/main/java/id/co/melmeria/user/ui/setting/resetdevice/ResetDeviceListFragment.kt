/*
 * Lists a user's devices and turns view-model events into confirmation dialogs and a bottom sheet.
 * The fragment inflates a data-bound layout backed by a view model shared through Koin, then
 * observes several of its LiveData streams. A devices stream rebuilds the list adapter, three
 * prompt streams open alert dialogs, and a manage stream opens the action sheet. Each user choice
 * goes back into a view-model call, so the view model owns all device state and this fragment only
 * renders it. Every observer ignores null emissions.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentResetDeviceListBinding
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ext.spanWith
import org.jetbrains.anko.alert
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.ankox.appcompat.v7.AppcompatX
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetDeviceListFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same device state and events.
     */
    private val resetDeviceViewModel: ResetDeviceViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentResetDeviceListBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reset_device_list,
            container,
            false
        )
        binding.vm = resetDeviceViewModel
        // Without a lifecycle owner, LiveData expressions in the bound layout would not update the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set once, while the adapter is swapped on every device emission
        // below.
        view?.findViewById<RecyclerView>(R.id.rv_device)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        resetDeviceViewModel.devices.observe(this) {
            it ?: return@observe

            // Each emission builds a fresh adapter from the approved and pending lists. Its
            // callback passes the tapped device and a reset flag straight to manageDevice.
            view?.findViewById<RecyclerView>(R.id.rv_device)?.adapter =
                FlexibleDeviceListAdapter(it.approvedList, it.pendingList) { deviceInfo, isReset ->
                resetDeviceViewModel.manageDevice(deviceInfo, isReset)
            }
        }

        resetDeviceViewModel.showPromptInactiveDialog.observe(this) { pair ->
            pair ?: return@observe
            val (deviceInfo, errorPayload) = pair

            // The payload resolves to a message only with a context; a null message shows no
            // dialog.
            context?.let {errorPayload.withContext(it)?.let { errorMessage ->
                val alertMessage = String.format(errorMessage, deviceInfo.name)
                val spannedMessage = SpannableString(alertMessage)
                // Bolds the device name inside the formatted text so it stands out in the prompt.
                spannedMessage.spanWith(deviceInfo.name) {
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    what = StyleSpan(Typeface.BOLD)
                }

                context?.run {
                    showAppCompatAlertAction(
                        text = spannedMessage,
                        positiveText = getString(R.string.action_reset_device_positive),
                        negativeText = getString(R.string.pt_action_cancel),
                        onPositiveCallback =  {
                            resetDeviceViewModel.onDeviceResetted(deviceInfo)
                        }
                    )
                }
            } }
        }

        resetDeviceViewModel.showPromptActiveDialog.observe(this) { pair ->
            pair ?: return@observe
            val (deviceInfo, errorPayload) = pair

            // Unlike the inactive prompt, this message is shown as resolved, with no name
            // formatting or bold span.
            context?.let { errorPayload.withContext(it)?.let { alertMessage ->
                context?.run {
                    showAppCompatAlertAction(
                        text = alertMessage,
                        positiveText = getString(R.string.action_reset_device_positive),
                        negativeText = getString(R.string.pt_action_cancel),
                        onPositiveCallback = {
                            resetDeviceViewModel.onDeviceResetted(deviceInfo)
                        }
                    )
                }
            } }
        }

        resetDeviceViewModel.showApprovalDialog.observe(this) { pair ->
            pair ?: return@observe
            val (deviceInfo, errorPayload) = pair

            context?.let { errorPayload.withContext(it)?.let { alertMessage ->
                context?.run {
                    // Approving or rejecting closes the dialog first and then reports the choice
                    // for the pending device.
                    val alertDialog: AlertDialog? = alert(AppcompatX, alertMessage, resources.getString(R.string.pt_title_attention)) {
                        // Cancelling with back or an outside tap runs onCancelled, which reloads
                        // the list and leaves the device undecided.
                        isCancelable = true
                        negativeButton(resources.getString(R.string.action_reject_device)) {
                            it.dismiss()
                            resetDeviceViewModel.onRejectPendingDevice(deviceInfo)
                        }
                        positiveButton(resources.getString(R.string.action_approve_device)) {
                            it.dismiss()
                            resetDeviceViewModel.onApprovePendingDevice(deviceInfo)
                        }
                        onCancelled {
                            it.dismiss()
                            resetDeviceViewModel.refreshDeviceList()
                        }
                    }.show()
                    // Buttons exist only once the dialog is shown, so the reject button is
                    // recoloured after show().
                    alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.run {
                        (this as TextView).setTextColorResource(R.color.dust)
                    }
                }
            } }
        }

        resetDeviceViewModel.showManageDevice.observe(this) {
            // This guard makes the later context!! safe within this callback.
            context ?: return@observe
            it ?: return@observe

            // Only action ids 102 and 103 trigger a call; any other id from the sheet is ignored.
            DeviceBottomSheetDialog(context!!) { actionId ->
                when (actionId) {
                    // make the device the main device
                    102 -> {
                        resetDeviceViewModel.onDeviceMained(it)
                    }
                    // reset the device
                    103 -> {
                        resetDeviceViewModel.resetDevice(it)
                    }
                }
            }.show()
        }
    }
}
