/*
 * Returns the response's data list as is, with no filtering and no empty-list substitute for null.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.LinkageResponse
import id.co.melmeria.user.model.LinkageInfo

object LinkageListMapper : (LinkageResponse) -> List<LinkageInfo>? {
    override fun invoke(response: LinkageResponse): List<LinkageInfo>? = response.data
}
