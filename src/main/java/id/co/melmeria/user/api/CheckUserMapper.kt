/*
 * Updates the repository's shared _user from a check-user response, choosing fields by response
 * code, then publishes and returns it.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.CheckUserResponse
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User

class CheckUserMapper(private val impl: AuthRepositoryImpl) : Function2<CheckUserResponse, String, User> {
    override fun invoke(map: CheckUserResponse, responseCode: String): User {
        // Code "41" also sets PENDING_PIN, and other codes keep the current status. A null userId
        // keeps the existing id.
        when (responseCode) {
            "41" -> {
                impl._user = impl._user.copy(
                    mobile = map.mobilePhoneNumber ?: "",
                    status = Status.PENDING_PIN,
                    userId = map.userId ?: (impl._user.userId)
                )
            }
            else -> {
                impl._user = impl._user.copy(
                    mobile = map.mobilePhoneNumber ?: "",
                    userId = map.userId ?: (impl._user.userId)
                )
            }
        }
        // postValue delivers asynchronously, so observers may see this update after invoke
        // returns.
        impl._userLiveData.postValue(impl._user)
        return impl._user
    }
}
