/*
 * Carries an upgrade result: code and message from BaseResponse plus an identification number,
 * picture URLs, approver, status and an optional Ektp record.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.network.BaseResponse

/**
 * Every field except the two overrides is nullable, so callers must handle each one being absent.
 */
data class UpgradeResponse(

    override val responseCode: String,

    override val responseMessage: String,

    val identificationNumber: String?,

    val ektpPictureUrl: String?,

    val selfiePictureUrl: String?,

    val profilePictureUrl: String?,

    val approvedBy: String?,

    val callNow: String?,

    val status: String?,

    val ektp: Ektp?
) : BaseResponse()
