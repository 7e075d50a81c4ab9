/*
 * Response model that overrides the base code and message and adds two nullable picture URLs.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class UploadKTPResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val ektpPictureUrl: String?,
    val selfiePictureUrl: String?
) : BaseResponse()
