package id.co.melmeria.user.auth.features

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.data.response.ApprovalType
import id.co.melmeria.user.auth.features.pin.verify.RC_NEED_APPROVAL
import id.co.melmeria.user.auth.features.pin.verify.toApprovalResult
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The steps of LoginActivity: the PIN, then what the login answer asks for (an OTP, the main
 * device's approval) and home. WaitingApprovalFragment shares it to wait for the approval.
 */
class LoginViewModel(
    private val authRepository: AuthRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    private val _goToPin = SingleLiveEvent<PinVerifyType>()
    val goToPin: LiveData<PinVerifyType> = _goToPin

    /** Leaves LoginActivity with this result code. */
    private val _finish = SingleLiveEvent<Int>()
    val finish: LiveData<Int> = _finish

    /** The OTP step: the PIN, whether the code came by SMS, and where it went. */
    private val _goToLogin = SingleLiveEvent<Triple<String, Boolean, String?>>()
    val goToLogin: LiveData<Triple<String, Boolean, String?>> = _goToLogin

    /** Waits for the main device, with the PIN to log in again once it approves. */
    private val _goToApproval = SingleLiveEvent<String>()
    val goToApproval: LiveData<String> = _goToApproval

    private val _goToHome = SingleLiveEvent<User>()
    val goToHome: LiveData<User> = _goToHome

    /** The app must be updated from the Play Store before logging in. */
    private val _showUpdateDialog = SingleLiveEvent<Unit>()
    val showUpdateDialog: LiveData<Unit> = _showUpdateDialog

    /** The server's answer to the approval request, shown while waiting. */
    private val _approvalMessage = MutableLiveData<ErrorWrapper>()
    val approvalMessage: LiveData<ErrorWrapper> = _approvalMessage

    private var approvalJob: Job? = null

    /** [approvalResult] is the step the landing screen already knows (a user without a PIN). */
    fun initState(approvalResult: ApprovalResult?) {
        if (approvalResult == null) _goToPin.postValue(PinVerifyType.LOGIN)
        else onLoginPinVerified(approvalResult, "")
    }

    fun onLoginPinVerified(approvalResult: ApprovalResult?, pin: String) {
        when (approvalResult?.type) {
            ApprovalType.NEED_OTP ->
                _goToLogin.postValue(Triple(pin, approvalResult.isSms, approvalResult.destination))
            ApprovalType.NEED_APPROVAL -> _goToApproval.postValue(pin)
            ApprovalType.APPROVED -> loggedIn(approvalResult.user ?: userRepository.getUserData())
            null -> _finish.postValue(Activity.RESULT_CANCELED)
        }
    }

    fun onLoginPinCanceled() {
        _finish.postValue(Activity.RESULT_CANCELED)
    }

    private fun loggedIn(user: User) {
        authRepository.setSessionExpired(false)
        _goToHome.postValue(user)
    }

    /**
     * Asks the main device to approve this one, then logs in with [pin] every
     * [APPROVAL_POLL_MS] until the answer is no longer "waiting for approval".
     */
    fun requestApproval(pin: String) {
        approvalJob?.cancel()
        approvalJob = launch(Dispatchers.Main) {
            _isLoading.value = true
            val request = withContext(Dispatchers.IO) { authRepository.requestApproval(pin) }
            if (request !is Result.Ok) {
                _isLoading.value = false
                handle(request) {}
                return@launch
            }
            _approvalMessage.value = ErrorWrapper(request.data.responseMessage)
            val mobile = userRepository.getUserData().mobile
            while (isActive) {
                delay(APPROVAL_POLL_MS)
                val login = withContext(Dispatchers.IO) { authRepository.login(mobile, pin) }
                if (login is Result.Error && login.errorResponse.status == RC_NEED_APPROVAL) continue
                if (login is Result.Ok && login.data.responseCode == RC_NEED_APPROVAL) continue
                _isLoading.value = false
                handle(login) { onLoginPinVerified(it.toApprovalResult(userRepository.getUserData()), pin) }
                break
            }
        }
    }

    /** HTTP 426: this app version is no longer served. */
    override fun onResultError(error: Result.Error) {
        if (error.httpCode == HTTP_UPGRADE_REQUIRED) _showUpdateDialog.postValue(Unit)
        else super.onResultError(error)
    }

    companion object {
        const val APPROVAL_POLL_MS = 5_000L
        private const val HTTP_UPGRADE_REQUIRED = 426
    }
}
