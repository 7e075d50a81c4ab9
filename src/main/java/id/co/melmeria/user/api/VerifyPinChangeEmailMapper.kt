/*
 * Maps a PIN check for an email change to the cached user, unchanged.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.model.User

internal class VerifyPinChangeEmailMapper(private val impl: AuthRepositoryImpl) : (BaseResponseImpl) -> User {
    override fun invoke(response: BaseResponseImpl): User {
        return with(impl) { _user }
    }
}
