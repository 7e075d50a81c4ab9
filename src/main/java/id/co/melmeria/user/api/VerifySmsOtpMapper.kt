/*
 * Pairs the cached user, unchanged, with the response message after SMS OTP verification, without
 * publishing anything.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.model.User
import kotlin.Pair

internal class VerifySmsOtpMapper(private val impl: AuthRepositoryImpl) : (BaseResponseImpl) -> Pair<User, String?> {
    override fun invoke(response: BaseResponseImpl): Pair<User, String?> {
        return with(impl) {
            _user to response.responseMessage
        }
    }
}
