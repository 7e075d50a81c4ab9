package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.data.response.ApprovalResult
import id.co.melmeria.user.auth.data.response.ApprovalType
import id.co.melmeria.user.auth.data.response.ChallengeResponse
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Login answer "86": this device waits for the approval of the account's main device. */
internal const val RC_NEED_APPROVAL = "86"

/** What the login step after the PIN is: an OTP, the main device's approval, or none. */
internal fun ChallengeResponse.toApprovalResult(user: User): ApprovalResult = when {
    responseCode == RC_NEED_APPROVAL -> ApprovalResult(ApprovalType.NEED_APPROVAL, user = user)
    needOTP == true -> ApprovalResult(
        ApprovalType.NEED_OTP,
        sendVia.equals("sms", true),
        sendTo ?: username ?: user.mobile,
        user
    )
    else -> ApprovalResult(ApprovalType.APPROVED, user = user)
}

/**
 * The login PIN: logs the stored user in with it. The result is an ApprovalResult that tells
 * LoginActivity the next step.
 */
class LoginPinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) {
        showLoading(true)
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                authRepository.login(userRepository.getUserData().mobile, pin)
            }
            showLoading(false)
            handle(result, { error ->
                if (error.errorResponse.status == RC_NEED_APPROVAL) {
                    onSuccess(ApprovalResult(ApprovalType.NEED_APPROVAL, user = userRepository.getUserData()))
                } else {
                    onPinResultError(error)
                }
            }) {
                onSuccess(it.toApprovalResult(userRepository.getUserData()))
            }
        }
    }
}
