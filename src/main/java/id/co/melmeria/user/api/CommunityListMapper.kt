/*
 * Extracts the result list from a generic community response and passes a null result through as
 * null.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.model.Community
import id.co.melmeria.user.travel.commons.data.repository.response.Response

/**
 * Returns communities
 */
object CommunityListMapper : (Response<List<Community>>) -> List<Community>? {
    override fun invoke(response: Response<List<Community>>): List<Community>? = response.result
}
