/*
 * Adapts the shared OTP screen flow to email verification during registration. Entering a code or
 * asking for a resend calls the repository's email OTP methods on the IO dispatcher, using the
 * stored user's mobile value. It then returns to the main thread, hides the loading state and
 * passes the result to the base class's success, error or resend callbacks. Exceptions become
 * error dialogs.
 */
package id.co.melmeria.user.ui.auth.otp

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.otp.OtpViewModel
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The same mainRepository instance serves as this class's repository and as the base class's
 * repository argument.
 */
class RegisterEmailOtpViewModel(
    val mainRepository: AuthRepository,
    _repository: id.co.melmeria.user.auth.api.AuthRepository,
    _navigationManager: OtpNavigationManager,
    isB2B: Boolean,
    isSms: Boolean = true
) :
    OtpViewModel(
        _repository = _repository,
        repository = mainRepository,
        _navigationManager = _navigationManager,
        isB2B = isB2B,
        isSms = isSms
    ) {

    override fun onOtpEntered(otp: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val userRes = withContext(Dispatchers.IO) {
                mainRepository.verifyEmailOtp(mainRepository.userData.mobile, otp)
            }
            showLoading(false)
            userRes.handle(
                { onOtpPinResultError(it) }
            ) { user ->
                onSuccessOtpNeedPinCreation(
                    ErrorWrapper(
                        R.string.ptauth_msg_otp_generic_verified,
                        user.second
                    ),
                    PinMode.CREATE
                )
            }
        }
    }

    override fun onResultException(exception: Result.Exception) {
        when (exception.exception) {
            is NoInternetConnection -> {
                _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))
            }

            is NoAccessTokenException -> {
                _showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))
            }

            else -> {
                // Takes a non-blank server message first, then the exception's own message, and
                // falls back to an empty string so the dialog always gets text.
                val errorMessage =
                    exception.errorMessage.takeIf { it.isNotBlank() } ?: exception.exception?.message
                    ?: ""
                _showErrorDialog.postValue(ErrorWrapper(errorMessage))
            }
        }
    }

    override fun resendOtp() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                mainRepository.requestEmailOtp(mainRepository.userData.mobile)
            }
            showLoading(false)
            // The resend state ends before the result is checked, and onResendSuccess is called
            // only from the success branch.
            onResendEnd()
            result.handle { onResendSuccess() }
        }
    }

    override fun resendOtpByCall() {
        // Nothing is requested here; the method only ends the resend state and reports success
        // with false.
        onResendEnd()
        onResendSuccess(false)
    }

    override fun getTitleRes_2(): Int = R.string.title_register
}
