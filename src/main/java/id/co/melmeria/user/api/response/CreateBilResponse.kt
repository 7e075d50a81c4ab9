/*
 * Adds to BaseResponse the bill-creation results as a list of BilDetail.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class CreateBilResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val result: List<BilDetail>
): BaseResponse()
