/*
 * Single-mentor reply: like the list variant, but responseData holds one required MentorEntity.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.MentorEntity
import id.co.melmeria.user.network.BaseResponse

data class MentorResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val responseData: MentorEntity
) : BaseResponse()
