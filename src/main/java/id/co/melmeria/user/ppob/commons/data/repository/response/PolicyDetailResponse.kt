/*
 * Pairs a response code and message with one policy, using the same Polis type as the list
 * response.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel

data class PolicyDetailResponse (
    override val responseCode: String,
    override val responseMessage: String,
    val policy: AsuransiModel.Polis
) : BaseResponse()
