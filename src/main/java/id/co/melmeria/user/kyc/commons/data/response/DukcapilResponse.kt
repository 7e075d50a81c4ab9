/*
 * BaseResponse that adds a nullable ErrorParam beside the code and message.
 */
package id.co.melmeria.user.kyc.commons.data.response

import id.co.melmeria.user.network.BaseResponse

data class DukcapilResponse(
    override val responseCode: String,
    override val responseMessage: String,

    val errorParam: ErrorParam?

) : BaseResponse()
