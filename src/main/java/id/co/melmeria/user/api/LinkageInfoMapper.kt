/*
 * Builds a LinkageInfo from the inquiry's data block, copying name, image as iconUrl and client as
 * clientId; it never returns null despite the nullable type.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.LinkageInquiryResponse
import id.co.melmeria.user.model.LinkageInfo

internal object LinkageInfoMapper : (LinkageInquiryResponse) -> LinkageInfo? {
    override fun invoke(result: LinkageInquiryResponse): LinkageInfo? {
        return LinkageInfo(
            name = result.data.name,
            iconUrl = result.data.image,
            clientId = result.data.client,
        )
    }
}
