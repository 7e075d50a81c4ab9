/*
 * Maps a reset-PIN OTP response to the cached user unchanged.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.model.User

internal class VerifyOtpResetPinMapper(private val impl: AuthRepositoryImpl) : (BaseResponseImpl) -> User {
    override fun invoke(response: BaseResponseImpl): User {
        return with(impl) {
            // This return exits invoke directly from inside with.
            return _user
        }
    }
}
