package id.co.melmeria.user.auth.features.pin.verify

import android.app.Activity
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.ViewStateViewModel
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.DifferentDeviceException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The PIN entry of the PIN screens. The layout binds [pinText]; the pay button is enabled once
 * the PIN has [PIN_LENGTH] digits and no request runs. Each subclass checks the PIN its own way in
 * [onConfirmClicked] and ends in [onSuccess] or [onPinResultError].
 */
abstract class PinViewModel(
    protected val authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : BaseViewModel(userRepository) {

    /** The result handed back to the activity that asked for the PIN. */
    data class PinVerifyResult(val resultCode: Int, val data: Parcelable?, val pin: String)

    private val b2b = isB2B

    fun isB2B(): Boolean = b2b

    private var loading = false

    /** The PIN last sent by [onPayClicked]; it goes back to the caller with the result. */
    private var confirmedPin = ""

    /** Starts at 1: two wrong PINs bring it to [MAX_COUNT_WRONG_PIN], so the next "76" is the block. */
    private var wrongPinCount = 1

    var pinText: String = ""
        set(value) {
            field = value
            updatePayButton()
        }

    private val _payButtonEnabled = MutableLiveData(false)
    val payButtonEnabled: LiveData<Boolean> = _payButtonEnabled

    private val _payButtonAlpha = MutableLiveData(DISABLED_ALPHA)
    val payButtonAlpha: LiveData<Float> = _payButtonAlpha

    private val _loadingBarVisibility = MutableLiveData(ViewStateViewModel(isVisible = false))
    val loadingBarVisibility: LiveData<ViewStateViewModel> = _loadingBarVisibility

    private val _pinEnabled = MutableLiveData(ViewStateViewModel(isEnable = true))
    val pinEnabled: LiveData<ViewStateViewModel> = _pinEnabled

    /** A wrong PIN: the message is shown and the PIN typed again. */
    protected val _showErrorClearDialog = SingleLiveEvent<ErrorWrapper>()
    val showErrorClearDialog: LiveData<ErrorWrapper> = _showErrorClearDialog

    private val _showLockScreen = SingleLiveEvent<Unit>()
    val showLockScreen: LiveData<Unit> = _showLockScreen

    /** The PIN was wrong too often; a message without text falls back to the screen's own. */
    private val _accountBlockedDialog = SingleLiveEvent<ErrorWrapper>()
    val accountBlockedDialog: LiveData<ErrorWrapper> = _accountBlockedDialog

    /** The session now belongs to another device. */
    private val _deviceBlockedDialog = SingleLiveEvent<ErrorWrapper>()
    val deviceBlockedDialog: LiveData<ErrorWrapper> = _deviceBlockedDialog

    /** The server no longer serves this app version (HTTP 426). */
    private val _showUpdateDialog = SingleLiveEvent<Unit>()
    val showUpdateDialog: LiveData<Unit> = _showUpdateDialog

    private val _pinVerifyResult = SingleLiveEvent<PinVerifyResult>()
    val pinVerifyResult: LiveData<PinVerifyResult> = _pinVerifyResult

    /** Checks [pin] and ends in [onSuccess] or [onPinResultError]. */
    abstract fun onConfirmClicked(pin: String)

    fun onPayClicked() {
        if (loading || pinText.length != PIN_LENGTH) return
        confirmedPin = pinText
        hideKeyboard()
        onConfirmClicked(confirmedPin)
    }

    fun showLoading(isLoading: Boolean) {
        loading = isLoading
        _isLoading.postValue(isLoading)
        _loadingBarVisibility.postValue(ViewStateViewModel(isVisible = isLoading))
        _pinEnabled.postValue(ViewStateViewModel(isEnable = !isLoading))
        updatePayButton()
    }

    private fun updatePayButton() {
        val enabled = !loading && pinText.length == PIN_LENGTH
        _payButtonEnabled.postValue(enabled)
        _payButtonAlpha.postValue(if (enabled) 1f else DISABLED_ALPHA)
    }

    /** Runs [call] off the main thread with the loading state shown, then routes its result. */
    protected fun verify(call: suspend () -> Result<Parcelable?>) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { call() }
            showLoading(false)
            handle(result, { onPinResultError(it) }, { onSuccess(it) })
        }
    }

    /** The PIN is right: the screen closes with RESULT_OK, [data] and the PIN. */
    open fun onSuccess(data: Parcelable?) {
        wrongPinCount = 1
        _pinVerifyResult.postValue(PinVerifyResult(Activity.RESULT_OK, data, confirmedPin))
    }

    /** "6"/"06" wrong PIN, "76" blocked (after the wrong PINs seen here, else the lock screen). */
    open fun onPinResultError(error: Result.Error) {
        val status = error.errorResponse.status
        val message = error.errorResponse.error.ifBlank { error.errorResponse.message }
        when {
            error.httpCode == HTTP_UPGRADE_REQUIRED -> _showUpdateDialog.postValue(Unit)
            status == "6" || status == "06" -> {
                wrongPinCount += 1
                _showErrorClearDialog.postValue(ErrorWrapper(message))
            }
            status == "76" && wrongPinCount >= MAX_COUNT_WRONG_PIN -> {
                wrongPinCount = 1
                _accountBlockedDialog.postValue(ErrorWrapper(message.ifBlank { null }))
            }
            status == "76" -> _showLockScreen.postValue(Unit)
            else -> onResultError(error)
        }
    }

    override fun onResultException(exception: Result.Exception) {
        if (exception.exception is DifferentDeviceException) {
            userRepository.clearUser()
            _deviceBlockedDialog.postValue(
                ErrorWrapper(exception.errorMessage.ifBlank { exception.exception.message })
            )
        } else {
            super.onResultException(exception)
        }
    }

    companion object {
        const val PIN_LENGTH = 6
        private const val MAX_COUNT_WRONG_PIN = 3
        private const val DISABLED_ALPHA = 0.5f
        private const val HTTP_UPGRADE_REQUIRED = 426
    }
}
