/*
 * Generic wrapper pairing a BaseResponse code and message with a typed result.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

class Response<T>(override val responseCode: String, override val responseMessage: String, val result: T) : BaseResponse() {
}
