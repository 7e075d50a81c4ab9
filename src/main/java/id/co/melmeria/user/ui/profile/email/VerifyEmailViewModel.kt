/*
 * Backs an e-mail verification screen: it holds the typed address, validates it to drive the
 * submit button and the error text, and records whether the address was edited. requestPin uses
 * that record to ask the view for the PIN of either the update flow or the resend flow. resendLink
 * and updateEmail then call the repository with the PIN and fire the same success event.
 * refreshStatus reloads the profile to publish the verified flag, and logout leads back to the
 * landing screen.
 */
package id.co.melmeria.user.ui.profile.email

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.launch

class VerifyEmailViewModel(private val authRepository: AuthRepository
) : BaseViewModel(authRepository), LifecycleObserver {

    /**
     * Set by every write through the inputEmail setter, even one with an unchanged value, and
     * never cleared afterwards.
     */
    private var _isEmailChanged = false

    private val _submitButtonEnable = MutableLiveData<Boolean>()
    val submitButtonEnable: LiveData<Boolean>
        get() = _submitButtonEnable

    private val _errorInputEmail = MutableLiveData<ErrorWrapper?>()
    val errorInputEmail: LiveData<ErrorWrapper?>
        get() = _errorInputEmail

    internal val _successSendVerificationLink = SingleLiveEvent<Unit>()
    val successSendVerificationLink: LiveData<Unit>
        get() = _successSendVerificationLink

    private val _requestPinResendLink = SingleLiveEvent<Unit>()
    val requestPinResendLink: LiveData<Unit>
        get() = _requestPinResendLink

    private val _requestPinChangeEmail = SingleLiveEvent<Unit>()
    val requestPinChangeEmail: LiveData<Unit>
        get() = _requestPinChangeEmail

    internal val _isEmailVerified = MutableLiveData<Boolean>()
    val isEmailVerified: LiveData<Boolean>
        get() = _isEmailVerified


    /**
     * The starting value is the stored address, or an empty string when it is null, and it
     * bypasses the setter, so no validation or button state is set until the first write.
     */
    var inputEmail = authRepository.getUserData().email ?: ""
        set(value) {
            val isValid = value.isValidEmail()
            // Blank input shows no error, yet the button still follows isValid alone.
            if (value.isNotBlank() && !isValid) {
                _errorInputEmail.value = ErrorWrapper(R.string.msg_error_not_valid_email)
            } else {
                _errorInputEmail.value = null
            }
            _submitButtonEnable.value = isValid
            _isEmailChanged = true
            field = value
        }


    fun resendLink(pin: String) {
        launch {
            _isLoading.postValue(true)
            val result = authRepository.requestEmailVerification(pin)
            // Loading is cleared before the result is examined, so it ends whatever the outcome.
            _isLoading.postValue(false)
            result.handle {
                _successSendVerificationLink.call()
            }
        }
    }

    fun updateEmail(pin: String) {
        launch {
            _isLoading.postValue(true)
            // The PIN is sent with whatever inputEmail holds when the call is made.
            val result = authRepository.updateEmail(inputEmail, pin)
            _isLoading.postValue(false)
            result.handle {
                _successSendVerificationLink.call()
            }
        }
    }


    fun refreshStatus() {
        launch {
            // This call sets no loading flag, unlike the PIN calls.
            val result = authRepository.refreshProfile()
            result.handle {
                _isEmailVerified.postValue(it.verifiedEmail)
            }
        }
    }

    fun logout() {
        launch {
            val result = authRepository.logout()
            result.handle {
                _navigateToLanding.call()
            }
        }
    }

    // A changed e-mail asks for the PIN to update it, otherwise the PIN resends the link
    fun requestPin() {
        if (_isEmailChanged) {
            _requestPinChangeEmail.call()
        } else {
            _requestPinResendLink.call()
        }
    }

}
