/*
 * Copies the mobile number, user type and token from the form response into the repository's
 * shared _user, stores the copy and returns it.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ChangeMobileFormResponse
import id.co.melmeria.user.model.User

class ChangeMobileFormSubmitMapper(private val impl: AuthRepositoryImpl) :
    Function1<ChangeMobileFormResponse, User> {
    override fun invoke(map: ChangeMobileFormResponse): User {
        // A null old mobile number becomes an empty string, and all other _user fields are kept.
        val u = impl._user.copy(
            mobile = map.oldMobilePhoneNumber ?: "",
            userType = map.userType,
            token = map.token
        )
        impl._user = u
        return impl._user
    }
}
