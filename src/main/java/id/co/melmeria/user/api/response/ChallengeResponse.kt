/*
 * Carries a challenge reply made of a random challenge, a server time and a hash type, plus
 * optional OTP and account fields.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class ChallengeResponse(override val responseMessage: String,
                             override val responseCode: String,
                             val randomChallenge: String,
                             val serverDateTime: String,
                             val hashType: Int,
                             val needOTP: Boolean? = true,
                             val token: String? = null,
                             val username: String? = null,
                             val userId: String? = null,
                             val sendVia: String? = null,
                             val sendTo: String? = null
) : BaseResponse() {

}
