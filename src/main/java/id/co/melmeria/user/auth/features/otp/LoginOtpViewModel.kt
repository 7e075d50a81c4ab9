/*
 * Finishes a login with the typed code. onOtpEntered sends the stored mobile number, the code and
 * the pin to repository.loginOtp on the IO dispatcher. Back on Main, it either sends the user to
 * PIN creation or clears the session-expired flag and goes home. A resend either repeats the login
 * request or asks for a call. Each resend calls onResendEnd before handle, so the resend buttons
 * are checked again even after an error, and only a successful resend restarts the base class's
 * countdown.
 */
package id.co.melmeria.user.auth.features.otp

import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.util.ErrorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import id.co.melmeria.user.api.AuthRepository as MainRepository

/**
 * The login code, sent after the PIN ([pin]) or, for a user who has no PIN yet ([pin] blank),
 * after the phone number. A user without a PIN goes on to make one; the others are logged in.
 */
class LoginOtpViewModel(
    _repository: AuthRepository,
    userRepository: UserRepository,
    _navigationManager: OtpNavigationManager,
    private val pin: String,
    isB2B: Boolean,
    isSms: Boolean = true
) : OtpViewModel(_repository, userRepository, _navigationManager, isB2B, isSms) {

    override fun getTitleRes_2(): Int = R.string.authui_title_login

    override fun onOtpEntered(otp: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // The mobile number is read inside the IO block, together with the network call.
                repository.loginOtp(userRepository.getUserData().mobile, otp, pin)
            }
            showLoading(false)
            handle(result, { onOtpPinResultError(it) }) { (user, message) ->
                val verified = ErrorWrapper(R.string.ptauth_msg_otp_generic_verified, message)
                // Either condition leads to PIN creation: a non-blank pin still goes there when
                // the server returns status PENDING_PIN.
                if (pin.isBlank() || user.status == Status.PENDING_PIN) {
                    onSuccessOtpNeedPinCreation(verified, PinMode.CREATE)
                } else {
                    // Cleared only on this path; on the PIN-creation path PinCreationViewModel
                    // clears it after the first PIN is saved.
                    repository.setSessionExpired(false)
                    showSuccess(verified)
                    navigationManager.showHome(user)
                }
            }
        }
    }

    /** A new login code comes with a new login request, the same one that sent the first. */
    override fun resendOtp() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val mobile = userRepository.getUserData().mobile
            val result = withContext(Dispatchers.IO) {
                // A user with no PIN gets a new login request only when userRepository is also a
                // MainRepository (smart-cast for the call). Otherwise the result is a locally
                // built 400 error and no request is sent.
                when {
                    pin.isNotBlank() -> repository.login(mobile, pin)
                    userRepository is MainRepository -> userRepository.login(mobile)
                    else -> Result.Error(400, defaultError("challenge", "400", "Silahkan login kembali"))
                }
            }
            showLoading(false)
            // Clears the resending flag before the result is handled, so a failed resend still
            // lets the user try again once the countdown allows it.
            onResendEnd()
            handle(result) { onResendSuccess() }
        }
    }

    override fun resendOtpByCall() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.resendOtpByCall(OtpType.LOGIN)
            }
            showLoading(false)
            onResendEnd()
            // false marks the resend as a call, so OtpFragment shows the call toast.
            handle(result) { onResendSuccess(false) }
        }
    }
}
