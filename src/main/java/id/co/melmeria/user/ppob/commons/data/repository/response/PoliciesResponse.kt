/*
 * Pairs a response code and message with a list of policies, whose type is declared non-nullable.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel

data class PoliciesResponse (
    override val responseCode: String,
    override val responseMessage: String,
    val policies: List<AsuransiModel.Polis>
) : BaseResponse()
