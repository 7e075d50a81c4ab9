package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.model.User

/**
 * Returns the repository's current _user as is and does not read or apply anything from the
 * response.
 */
class CreateNewPinResetMapper(private val impl: AuthRepositoryImpl) : Function1<BaseResponseImpl, User> {
    override fun invoke(response: BaseResponseImpl): User {
        return impl._user
    }
}
