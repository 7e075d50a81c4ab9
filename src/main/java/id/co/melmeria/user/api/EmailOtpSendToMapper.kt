/*
 * Returns where the email OTP went: the response's sendTo, else the stored user's email, else an
 * empty string.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.RequestEmailOtpResponse

internal class EmailOtpSendToMapper(
    private val impl: AuthRepositoryImpl
) : (RequestEmailOtpResponse) -> String {
    override fun invoke(result: RequestEmailOtpResponse): String {
        return result.sendTo ?: impl._user.email ?: ""
    }
}
