/*
 * Balance reply carrying BaseResponse's code and message; accountNumber and balance stay nullable
 * despite their defaults.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

data class BalanceResponse(
    override val responseCode: String,
    override val responseMessage: String,

    val accountNumber: String? = "",
    val balance: Long? = 0
) : BaseResponse()
