/*
 * Stores a login challenge in the repository's shared user and publishes it, then returns the
 * response unchanged.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.User

internal class LoginChallengeMapper(
    private val impl: AuthRepositoryImpl
) : (ChallengeResponse) -> ChallengeResponse {

    override fun invoke(result: ChallengeResponse): ChallengeResponse {
        // A missing needOTP defaults to true, a missing userId keeps the old one, a missing
        // username becomes an empty mobile, and status always resets to PENDING.
        impl._user = impl._user.copy(
            mobile = result.username ?: "",
            status = Status.PENDING,
            token = result.token,
            needOTP = result.needOTP ?: true,
            userId = result.userId ?: impl._user.userId
        )
        impl._userLiveData.value = impl._user
        return result
    }
}
