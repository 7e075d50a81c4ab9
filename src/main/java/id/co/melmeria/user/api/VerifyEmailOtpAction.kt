/*
 * Sends the phone number, OTP, FCM token and the repository's client id to the email OTP
 * verification endpoint, along with location and IMEI.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.ActivationData
import id.co.melmeria.user.model.User
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import kotlin.Pair

internal class VerifyEmailOtpAction(
    private val impl: AuthRepositoryImpl,
    private val mobilePhoneNumber: String,
    private val otp: String,
    private val fcmToken: String
) {
    suspend operator fun invoke(): Result<Pair<User, String?>> {
        // The client id comes from the repository at call time, not from the constructor.
        val input = ActivationData(mobilePhoneNumber, otp, fcmToken, impl.clientId)
        return impl.userApi.verifyEmailOtp(
            location = locationToString(impl.latitude, impl.longitude),
            imei = impl._imei,
            request = input
        ).awaitResult(VerifyEmailOtpMapper(impl))
    }
}
