/*
 * Writes the new mobile number and token into the repository's shared _user, then pairs the stored
 * user with the response message.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ChangeMobileOtpResponse
import id.co.melmeria.user.model.User

class ChangeMobileOtpMapper(private val impl: AuthRepositoryImpl) :
    Function1<ChangeMobileOtpResponse, Pair<User, String?>> {
    override fun invoke(map: ChangeMobileOtpResponse): Pair<User, String?> {
        // A null number or token becomes an empty string, so the old value is cleared rather than
        // kept.
        val u = impl._user.copy(
             mobile = map.newMobilePhoneNumber ?: "",
            token = map.token ?: ""
         )
        impl._user = u
        return impl._user to map.responseMessage
    }
}
