/*
 * Returns the mentor list from the response unchanged, and may return null when responseData is
 * absent.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.MentorListResponse
import id.co.melmeria.user.model.MentorEntity

object MentorListMapper : (MentorListResponse) -> List<MentorEntity>? {
    override fun invoke(response: MentorListResponse): List<MentorEntity>? = response.responseData
}
