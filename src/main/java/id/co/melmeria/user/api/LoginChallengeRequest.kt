/*
 * Sends a login challenge through the repository's userApi, combining its current latitude and
 * longitude, _imei and clientId with the given phone number and FCM token.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.ChallengeData
import id.co.melmeria.user.api.response.ChallengeResponse
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString

internal class LoginChallengeRequest(
    private val impl: AuthRepositoryImpl,
    private val mobilePhoneNumber: String,
    private val fcmToken: String,
) {

    /**
     * The reply is awaited with LoginChallengeMapper as the mapper, which is what writes the
     * challenge into the repository's shared user and its LiveData.
     */
    suspend fun execute(): Result<ChallengeResponse> = impl.userApi
        .getChallenge(
            location = locationToString(impl.latitude, impl.longitude),
            imei = impl._imei,
            body = ChallengeData(
                mobilePhoneNumber = mobilePhoneNumber,
                fcm = fcmToken,
                clientId = impl.clientId
            )
        ).awaitResult(LoginChallengeMapper(impl))
}
