/*
 * Mentor list reply: the shared code and message overrides plus a required list of MentorEntity
 * under responseData.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.MentorEntity
import id.co.melmeria.user.network.BaseResponse

data class MentorListResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val responseData: List<MentorEntity>
) : BaseResponse()
