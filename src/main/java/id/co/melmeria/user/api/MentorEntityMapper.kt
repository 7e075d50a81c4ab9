/*
 * Unwraps a mentor response to its responseData entity, which may be null, as the return type
 * allows.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.MentorResponse
import id.co.melmeria.user.model.MentorEntity

internal object MentorEntityMapper : (MentorResponse) -> MentorEntity? {
    override fun invoke(result: MentorResponse): MentorEntity? {
        return result.responseData
    }
}
