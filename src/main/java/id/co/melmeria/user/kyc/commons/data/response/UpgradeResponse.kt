/*
 * BaseResponse whose extra fields are all nullable: identification number, picture URLs, approver,
 * callNow, status and an Ektp record. Any of them may be absent.
 */
package id.co.melmeria.user.kyc.commons.data.response

import id.co.melmeria.user.kyc.commons.data.model.Ektp
import id.co.melmeria.user.network.BaseResponse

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
    val ektp: Ektp?,

):BaseResponse()
