/*
 * Holds the reply to a selfie upload: a response code and message overriding BaseResponse members,
 * plus optional picture URLs, identity details and a required status.
 */
package id.co.melmeria.user.kyc.commons.data.response

import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.network.BaseResponse

/**
 * Only responseCode, responseMessage and status are non-null; every other field may be null, so
 * callers must check them before use.
 */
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
) : BaseResponse() {
}
