/*
 * BaseResponse that adds nullable ektp and selfie picture URLs to the code and message.
 */
package id.co.melmeria.user.kyc.commons.data.response

import id.co.melmeria.user.network.BaseResponse

data class UploadKTPResponse(
    override val responseCode: String,
    override val responseMessage: String,

    val ektpPictureUrl: String?,
    val selfiePictureUrl: String?

):BaseResponse()
