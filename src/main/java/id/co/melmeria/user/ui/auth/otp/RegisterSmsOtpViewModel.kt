/*
 * Drives the SMS code step of registration on top of OtpViewModel. It checks an entered code
 * against the stored user's mobile number, and resends the code either by sending the registration
 * again or by asking for a call. Each action shows loading, runs the repository call on the IO
 * dispatcher, then hides loading on Main. Results go to the inherited handle with a success block,
 * and exceptions become error dialog messages.
 */
package id.co.melmeria.user.ui.auth.otp

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.auth.features.otp.OtpViewModel
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import id.co.melmeria.user.auth.api.AuthRepository as AuthOtpRepository

/**
 * mainRepository goes to the superclass and is also kept here for verifying and registering.
 */
class RegisterSmsOtpViewModel(
    private val mainRepository: AuthRepository,
    _repository: AuthOtpRepository,
    _navigationManager: OtpNavigationManager,
    isB2B: Boolean,
    isSms: Boolean = true
) : OtpViewModel(_repository, mainRepository, _navigationManager, isB2B, isSms) {

    override fun onOtpEntered(otp: String) {
        showLoading(true)
        this.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Reads the mobile number from mainRepository.userData, so that data must already
                // be set when a code is entered.
                mainRepository.verifyOtp(mainRepository.userData.mobile, otp)
            }
            showLoading(false)
            handle(result, { onOtpPinResultError(it) }) {
                // On success, the flow moves to creating a PIN, with the second value of the
                // result as the message argument.
                onSuccessOtpNeedPinCreation(ErrorWrapper(R.string.ptauth_msg_otp_generic_verified, it.second), PinMode.CREATE)
            }
        }
    }

    override fun onResultException(exception: Result.Exception) {
        when(exception.exception) {
            is NoInternetConnection -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))
            is NoAccessTokenException -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))
            else -> _showErrorDialog.postValue(ErrorWrapper(exception.errorMessage?.takeIf { it.isNotBlank() } ?: exception.exception?.message.orEmpty()))
        }
    }

    override fun resendOtp() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Resending by SMS submits the whole registration of userData again.
                mainRepository.register(mainRepository.userData)
            }
            showLoading(false)
            // Runs before handle, so it runs whether the resend succeeded or failed.
            onResendEnd()

            handle(result) {
                onResendSuccess()
            }
        }
    }

    override fun resendOtpByCall() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                repository.resendOtpByCall(OtpType.REGISTER)
            }
            showLoading(false)
            onResendEnd()

            handle(result) {
                // Passes false here, while the SMS resend path uses the default argument.
                onResendSuccess(false)
            }
        }
    }

    override val titleRes get() = R.string.title_register
}
