/*
 * View model for a device reset screen: it fetches the user's devices from authRepository,
 * publishes them as LiveData, and turns screen actions into one-shot events that open a prompt or
 * a PIN screen tagged with a PinVerifyType. Each repository call sets the loading flag first and
 * clears it when the IO call returns, then passes the result to handle. While the fetched list has
 * pending devices, a one-shot timer fetches again after two minutes and is rescheduled after each
 * fetch. onCleared cancels that timer.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.model.DeviceInfo
import id.co.melmeria.user.model.DeviceInfoList
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetDeviceViewModel(
    private val authRepository: AuthRepository,
    analyticsRepository: AnalyticsRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository, analyticsRepository) {

    companion object {
        /**
         * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
         */
        private const val REFRESH_TIME = 1000L * 60 * 2  // 2 menit
    }

    /**
     * Null means no refresh is scheduled; checkTimer only creates a timer when this is null, so at
     * most one is pending.
     */
    private var _refreshTimer: Timer? = null

    private val _deviceList = MutableLiveData<DeviceInfoList>()
    val devices: LiveData<DeviceInfoList> = _deviceList

    private val _showDeviceList = SingleLiveEvent<Unit>()
    val showDeviceList: LiveData<Unit> = _showDeviceList

    private val _showPromptActiveDialog = SingleLiveEvent<Pair<DeviceInfo, ErrorWrapper>>()
    val showPromptActiveDialog: LiveData<Pair<DeviceInfo, ErrorWrapper>> =
        _showPromptActiveDialog

    private val _showPromptInactiveDialog =
        SingleLiveEvent<Pair<DeviceInfo, ErrorWrapper>>()
    val showPromptInactiveDialog: LiveData<Pair<DeviceInfo, ErrorWrapper>> =
        _showPromptInactiveDialog

    private val _showApprovalDialog = SingleLiveEvent<Pair<DeviceInfo, ErrorWrapper>>()
    val showApprovalDialog: LiveData<Pair<DeviceInfo, ErrorWrapper>> = _showApprovalDialog

    private val _goToResetDevicePin = SingleLiveEvent<Pair<DeviceInfo, PinVerifyType>>()
    val goToResetDevicePin: LiveData<Pair<DeviceInfo, PinVerifyType>> = _goToResetDevicePin

    private val _goToMainDevicePin = SingleLiveEvent<Pair<DeviceInfo, PinVerifyType>>()
    val goToMainDevicePin: LiveData<Pair<DeviceInfo, PinVerifyType>> = _goToMainDevicePin

    private val _goToApprovalPin = SingleLiveEvent<Pair<DeviceInfo, PinVerifyType>>()
    val goToApprovalPin: LiveData<Pair<DeviceInfo, PinVerifyType>> = _goToApprovalPin

    private val _showManageDevice = SingleLiveEvent<DeviceInfo>()
    val showManageDevice: LiveData<DeviceInfo> = _showManageDevice

    fun init() {
        refreshDeviceList()
    }

    /**
     * Cancelling here stops a refresh from firing after the view model is cleared.
     */
    override fun onCleared() {
        _refreshTimer?.cancel()
        super.onCleared()
    }

    // ------------------------------ Reset Device ----------------------------------
    fun resetDevice(deviceInfo: DeviceInfo) {
        // The active flag picks which prompt, and which message, the view receives.
        if (deviceInfo.active) onDeleteActiveDevice(deviceInfo)
        else onDeleteInactiveDevice(deviceInfo)
    }

    private fun onDeleteActiveDevice(deviceInfo: DeviceInfo) {
        _showPromptActiveDialog.postValue(
            deviceInfo to ErrorWrapper(R.string.msg_prompt_reset_device)
        )
    }

    private fun onDeleteInactiveDevice(deviceInfo: DeviceInfo) {
        _showPromptInactiveDialog.postValue(
            deviceInfo to ErrorWrapper(R.string.msg_prompt_reset_inactive_device)
        )
    }

    fun onNextClicked() {
        _showDeviceList.call()
    }

    fun onDeviceMained(deviceInfo: DeviceInfo) {
        _goToMainDevicePin.postValue(deviceInfo to PinVerifyType.SET_MAIN_DEVICE)
    }

    fun onDeviceResetted(deviceInfo: DeviceInfo) {
        _goToResetDevicePin.postValue(deviceInfo to PinVerifyType.RESET_DEVICE)
    }

    /**
     * isActiveDevice picks the path: an active reset navigates to landing with the message and
     * clears the user, while an inactive reset only fetches the list again.
     */
    fun onDeviceResetSuccess(isActiveDevice: Boolean, message: String) {
        if (isActiveDevice) onResetActiveDeviceSuccess(message)
        else onResetInactiveDeviceSuccess()
    }

    private fun onResetActiveDeviceSuccess(message: String) {
        _navigateToLanding.postValue(
            ErrorWrapper(
                R.string.msg_reset_device_success,
                message
            )
        )
        // The navigation event is posted first and is delivered later on the main thread, after
        // the user is cleared here.
        userRepository.clearUser()
    }

    private fun onResetInactiveDeviceSuccess() {
        // init only calls refreshDeviceList, so this just fetches the list again.
        init()
    }

    private fun showApprovalDialog(deviceInfo: DeviceInfo) {
        _showApprovalDialog.postValue(deviceInfo to ErrorWrapper(R.string.msg_prompt_approval))
    }

    fun onApprovePendingDevice(deviceInfo: DeviceInfo) {
        _goToApprovalPin.postValue(deviceInfo to PinVerifyType.DEVICE_APPROVAL)
    }

    fun onRejectPendingDevice(deviceInfo: DeviceInfo) {
        // Loading is set before the launch and cleared after the IO call returns, whatever the
        // result.
        _isLoading.postValue(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                authRepository.rejectDevice(deviceInfo.id)
            }

            _isLoading.postValue(false)
            handle(result) {
                // The list is fetched again inside handle's block, which also re-runs checkTimer
                // on the new list.
                refreshDeviceList()
            }
        }
    }

    /**
     * Keeps a single refresh scheduled while any device is pending. For example, a fetch with two
     * pending devices schedules a fetch at 120000 ms. That run nulls the field and refreshes, and
     * the following checkTimer schedules again if devices are still pending. A list with no
     * pending devices cancels the timer.
     */
    private fun checkTimer(value: DeviceInfoList) {
        if (value.pendingList.isNotEmpty()) {
            if (_refreshTimer == null) {
                _refreshTimer = Timer("refreshDevice").apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            // Cancelling ends this single-task timer's thread, and nulling the
                            // field lets the next checkTimer build a new one.
                            this@apply.cancel()
                            _refreshTimer = null
                            this@ResetDeviceViewModel.refreshDeviceList()
                        }
                    }, REFRESH_TIME)
                }
            }
        } else {
            _refreshTimer?.cancel()
            _refreshTimer = null
        }
    }

    fun refreshDeviceList() {
        _isLoading.postValue(true)

        launch(Dispatchers.Main) {
            // The repository call runs on the IO dispatcher, while the rest of the block runs on
            // Main.
            val result = withContext(Dispatchers.IO) {
                authRepository.listDevice()
            }
            _isLoading.postValue(false)
            handle(result, {
                // The timer is updated before the list is posted, so a list with pending devices
                // always leaves a refresh scheduled.
                checkTimer(it)
                _deviceList.postValue(it)
            })
        }
    }

    private fun showManageDevice(deviceInfo: DeviceInfo) {
        _showManageDevice.postValue(deviceInfo)
    }

    fun manageDevice(deviceInfo: DeviceInfo, isPending: Boolean) {
        // Pending devices go to the approval prompt; all other devices go to the manage view.
        if (isPending) showApprovalDialog(deviceInfo)
        else showManageDevice(deviceInfo)
    }

}
