/*
 * Unwraps a mentor response into its MentorEntity payload and ignores every other response field.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.MentorResponse
import id.co.melmeria.user.model.MentorEntity

object ApplyMentorResponseMapper : Function1<MentorResponse, MentorEntity> {
    override fun invoke(map: MentorResponse): MentorEntity {
        return map.responseData
    }
}
