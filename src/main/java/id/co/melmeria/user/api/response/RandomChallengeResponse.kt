/*
 * Wraps a challenge reply whose responseData holds a single token string, next to the BaseResponse
 * code and message.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class RandomChallengeResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val responseData: RandomToken
) : BaseResponse() {

    data class RandomToken(
            val token: String
    )
}
