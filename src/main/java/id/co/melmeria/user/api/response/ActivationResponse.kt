/*
 * Carries an activation result's code and message, plus an optional upline.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class ActivationResponse(override val responseMessage: String, override val responseCode: String, val upline: String?) : BaseResponse()
