package id.co.melmeria.user.auth.features.otp

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * An OTP step. Each subclass checks the code its way in [onOtpEntered] and sends it again in
 * [resendOtp] (SMS or e-mail) or [resendOtpByCall]. A new code may be asked for
 * [RESEND_SECONDS] after the last one was sent.
 */
abstract class OtpViewModel(
    _repository: AuthRepository,
    repository: UserRepository,
    _navigationManager: OtpNavigationManager,
    val isB2B: Boolean,
    val isSms: Boolean
) : BaseViewModel(repository) {

    /** The session repository of the auth module (OTP by call, login and reset-PIN codes). */
    protected val repository: AuthRepository = _repository

    protected val navigationManager: OtpNavigationManager = _navigationManager

    /** The screen title; subclasses give either this or [getTitleRes_2]. */
    @get:StringRes
    open val titleRes: Int
        get() = getTitleRes_2()

    @StringRes
    open fun getTitleRes_2(): Int = titleRes

    private val _successMessage = SingleLiveEvent<ErrorWrapper>()
    val successMessage: LiveData<ErrorWrapper> = _successMessage

    /** A resend went out: true by SMS (or e-mail), false by call. */
    private val _resendSuccess = SingleLiveEvent<Boolean>()
    val resendSuccess: LiveData<Boolean> = _resendSuccess

    /** Seconds left before a new code may be asked for; 0 when it may. */
    private val _resendCountdown = MutableLiveData(0)
    val resendCountdown: LiveData<Int> = _resendCountdown

    private val _canResend = MutableLiveData(false)
    val canResend: LiveData<Boolean> = _canResend

    private var resending = false
    private var countdownJob: Job? = null

    init {
        startCountdown()
    }

    abstract fun onOtpEntered(otp: String)

    abstract fun resendOtp()

    abstract fun resendOtpByCall()

    fun onResendClicked(byCall: Boolean) {
        if (_canResend.value != true) return
        resending = true
        updateCanResend()
        if (byCall) resendOtpByCall() else resendOtp()
    }

    fun showLoading(isLoading: Boolean) {
        _isLoading.postValue(isLoading)
    }

    fun showSuccess(message: ErrorWrapper) {
        _successMessage.postValue(message)
    }

    /** A wrong or expired code, or another refusal: the server's message. */
    fun onOtpPinResultError(error: Result.Error) {
        _showErrorDialog.postValue(ErrorWrapper(error.errorResponse.error.ifBlank { error.errorResponse.message }))
    }

    fun onSuccessOtpNeedPinCreation(message: ErrorWrapper, pinMode: PinMode) {
        showSuccess(message)
        navigationManager.showPinCreation(pinMode)
    }

    /** The resend request is over, sent or not. */
    fun onResendEnd() {
        resending = false
        updateCanResend()
    }

    fun onResendSuccess(isSms: Boolean = true) {
        _resendSuccess.postValue(isSms)
        startCountdown()
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = launch {
            for (seconds in RESEND_SECONDS downTo 0) {
                _resendCountdown.value = seconds
                updateCanResend()
                if (seconds > 0) delay(1000L)
            }
        }
    }

    private fun updateCanResend() {
        _canResend.postValue(!resending && (_resendCountdown.value ?: 0) == 0)
    }

    companion object {
        const val RESEND_SECONDS = 60
    }
}
