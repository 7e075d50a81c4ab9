/*
 * Maps an agency response to its entity list, returning a new empty ArrayList when responseData is
 * null.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.AgencyResponse
import id.co.melmeria.user.model.AgensiEntity

object AgensiListMapper : (AgencyResponse) -> List<AgensiEntity> {
    override fun invoke(response: AgencyResponse): List<AgensiEntity> = response.run {
        responseData ?: ArrayList()
    }
}
