/*
 * On successful email OTP verification, marks the cached user PENDING_PIN and unverified,
 * publishes it, and returns the user with the message.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ActivationResponse
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User
import kotlin.Pair

internal class VerifyEmailOtpMapper(private val impl: AuthRepositoryImpl) : (ActivationResponse) -> Pair<User, String?> {
    override fun invoke(response: ActivationResponse): Pair<User, String?> {
        return with(impl) {
            _user = _user.copy(status = Status.PENDING_PIN, isVerified = false)
            // setValue, unlike postValue, must run on the main thread.
            _userLiveData.value = _user
            _user to response.responseMessage
        }
    }
}
