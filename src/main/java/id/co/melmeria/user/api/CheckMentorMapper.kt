/*
 * Returns the mentor response's responseData, unwrapped the same way as the apply-mentor mapper.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.MentorResponse
import id.co.melmeria.user.model.MentorEntity

object CheckMentorMapper : Function1<MentorResponse, MentorEntity> {
    override fun invoke(response: MentorResponse): MentorEntity {
        return response.responseData
    }
}
