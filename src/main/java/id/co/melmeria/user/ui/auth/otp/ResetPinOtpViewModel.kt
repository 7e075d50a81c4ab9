/*
 * Drives the OTP step of a PIN reset: it verifies the entered code, turns failures into error
 * dialogs, and requests a new code either by re-validating the user's birth date or by a voice
 * call. Each action shows the loading indicator, runs its repository call on the IO dispatcher,
 * hides the indicator back on Main, and then passes the result to the inherited handle with error
 * and success callbacks.
 */
package id.co.melmeria.user.ui.auth.otp

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.api.AuthRepository as AaepayAuthRepository
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.auth.features.otp.OtpViewModel
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.NoInternetConnection
import id.co.melmeria.util.ext.dobFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPinOtpViewModel(
	private val mainRepository: AuthRepository,
	_repository: AaepayAuthRepository,
	otpNavigationManager: OtpNavigationManager,
	isB2B: Boolean,
	isSms: Boolean = true
) : OtpViewModel(_repository, mainRepository, otpNavigationManager, isB2B, isSms) {
	override fun getTitleRes_2(): Int = R.string.reset_pin

	override fun onOtpEntered(otp: String) {
		showLoading(true)
		launch(Dispatchers.Main) {
			val result = withContext(Dispatchers.IO) {
				repository.verifyOtpResetPin(otp)
			}
			showLoading(false)
			handle(result,
				{ onOtpPinResultError(it) },
				{ data ->
					val verificationData = data.second
					onSuccessOtpNeedPinCreation(
						ErrorWrapper(R.string.ptauth_msg_otp_generic_verified, verificationData), PinMode.RESET
					)
				}
			)
		}
	}

	override fun onResultException(exception: Result.Exception) {
		val ex = exception.exception
		// The specific exception types are checked first; any other failure shows the server's
		// errorMessage if non-blank, else the exception's message, else an empty string.
		when {
			ex is NoInternetConnection -> _showErrorDialog.postValue(ErrorWrapper(R.string.pt_msg_offline))

			ex is NoAccessTokenException ->
				_showErrorDialog.postValue(ErrorWrapper(R.string.pt_err_unauthorized))

			else -> _showErrorDialog.postValue(
				ErrorWrapper(
					exception.errorMessage.takeIf { !it.isNullOrBlank() }
						?: exception.exception?.message
						?: ""
				)
			)
		}
	}

	override fun resendOtp() {
		showLoading(true)
		launch(Dispatchers.Main) {
			// The stored birth date is formatted on the Main dispatcher before the switch to IO;
			// validating it is what triggers the new code here.
			val dob = dobFormat.format(mainRepository.userData.birthDate)
			val response = withContext(Dispatchers.IO) {
				mainRepository.validateDob(dob)
			}
			showLoading(false)
			// onResendEnd runs before the result is inspected, so it runs on both success and
			// failure.
			onResendEnd()
			handle(response, { onResendSuccess() })
		}
	}

	override fun resendOtpByCall() {
		showLoading(true)
		launch(Dispatchers.Main) {
			val response = withContext(Dispatchers.IO) {
				repository.resendOtpByCall(OtpType.RESET_PIN)
			}
			showLoading(false)
			onResendEnd()
			handle(response, { onResendSuccess(false) })
		}
	}
}
