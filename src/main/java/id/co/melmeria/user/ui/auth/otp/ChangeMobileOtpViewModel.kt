/*
 * Verifies the OTP for a mobile-number change: the code is sent with the new number and PIN, and
 * on success the profile is refreshed, a success message shown and, after one second, navigation
 * is told the number was edited. Every request toggles loading around an IO-dispatched repository
 * call and handles the result on the main dispatcher.
 */
package id.co.melmeria.user.ui.auth.otp

import androidx.annotation.StringRes
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.auth.features.otp.OtpViewModel
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeMobileOtpViewModel(
    private val repoMain: AuthRepository,
    _repository: id.co.melmeria.user.auth.api.AuthRepository, _navigationManager: OtpNavigationManager, private val pin: String?,
    private val newPhoneNumber: String?, isB2B: Boolean, isSms: Boolean = true) :
        OtpViewModel(_repository,repoMain, _navigationManager, isB2B, isSms) {

    override fun onOtpEntered(otp: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // A null number or PIN is sent as an empty string rather than stopping the
                // request.
                repoMain.changeMobileOtp(newPhoneNumber ?: "", otp, pin ?: "")
            }
            showLoading(false)
            result.handle(
                onError = {
                    onOtpPinResultError(it)
                },
                onSuccess = {
                    val msgError = ErrorWrapper(
                        R.string.ptauth_msg_otp_generic_verified,
                        it.second
                    )
                    showLoading(true)
                    withContext(Dispatchers.IO) {
                        // The profile is reloaded before the success message so the new number is
                        // already stored when navigation moves on.
                        repoMain.refreshProfile()
                    }
                    showLoading(false)
                    showSuccess(msgError)
                    delay(1000L)
                    navigationManager.onPhoneNumberEdited()
                }
            )
        }
    }

    override fun onResultException(exception: Result.Exception) {
        // Connectivity and missing-token failures get fixed messages; any other failure prefers
        // the server's non-blank message, then the exception's message, then an empty string.
        when (exception.exception) {
            is NoInternetConnection -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))
            is NoAccessTokenException -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))
            else -> _showErrorDialog.postValue(
                ErrorWrapper(
                    exception.errorMessage.takeIf { !it.isNullOrBlank() }
                        ?: exception.exception?.message ?: ""
                )
            )
        }
    }


    override fun resendOtp() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Resending by SMS repeats the original change request with the same number and
                // PIN.
                repoMain.changeMobile(newPhoneNumber ?: "", pin ?: "")
            }
            showLoading(false)
            // Called whatever the result, so the resend state always ends, while onResendSuccess
            // runs only on success.
            onResendEnd()

            result.handle {
                onResendSuccess()
            }
        }
    }


    override fun resendOtpByCall() {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Unlike the other calls, the number is passed through even when null.
                repository.resendOtpByCall(OtpType.CHANGE_MOBILE,newPhoneNumber)
            }
            showLoading(false)
            onResendEnd()

            result.handle {
                onResendSuccess(isSms = false)
            }
        }
    }

    @StringRes
    override fun getTitleRes_2() = R.string.title_register

}
