/*
 * Maps an approve-linkage response into token linkage data, as a plain function object.
 */
package id.co.melmeria.user.auth.api

import id.co.melmeria.user.auth.data.TokenLinkageData
import id.co.melmeria.user.auth.data.response.ApproveLinkageResponse

internal object ApproveLinkageToTokenLinkage : (ApproveLinkageResponse) -> TokenLinkageData {
    /**
     * responseMessage becomes the message field, and token is copied unchanged.
     */
    override fun invoke(value: ApproveLinkageResponse): TokenLinkageData =
        TokenLinkageData(
            value.token,
            value.responseMessage
        )
}
