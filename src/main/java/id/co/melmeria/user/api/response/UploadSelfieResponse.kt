/*
 * Response model that overrides the base code and message and adds nullable identity fields,
 * picture URLs and an Ektp object; besides the overridden pair, only status is non-null.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.network.BaseResponse

data class UploadSelfieResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val identificationNumber: String?,
    val ektpPictureUrl: String?,
    val selfiePictureUrl: String?,
    val profilePictureUrl: String?,
    val approvedBy: String?,
    val callNow: String?,
    val status: String,
    val ektp: Ektp?
): BaseResponse()
