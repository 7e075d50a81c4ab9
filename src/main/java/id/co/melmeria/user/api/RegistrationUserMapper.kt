/*
 * Builds the registered user from the given base user and form values, adds the server's account
 * number and status, then stores and publishes it.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.RegistrationResponse
import id.co.melmeria.user.model.User
import java.util.Date

internal class RegistrationUserMapper(
    private val impl: AuthRepositoryImpl,
    private val user: User,
    private val mobilePhoneNumber: String,
    private val fullName: String,
    private val birthDate: Date,
    private val email: String?,
    private val facebookId: String?,
    private val googleId: String?,
) : (RegistrationResponse) -> User {

    override fun invoke(result: RegistrationResponse): User {
        // Starts from the passed-in user rather than impl._user, so any field not set here comes
        // from that argument and the repository's previous user is replaced, not merged.
        impl._user = user.copy(
            mobile = mobilePhoneNumber,
            fullName = fullName,
            birthDate = birthDate,
            email = email,
            facebookId = facebookId,
            googleId = googleId,
            accountNumber = result.accountNumber,
            status = result.status
        )
        // Unlike postValue, setting value directly is only allowed on the main thread.
        impl._userLiveData.value = impl._user
        return impl._user
    }
}
