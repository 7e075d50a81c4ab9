/*
 * Unwraps a Response envelope to the PesantrenCashResponse it carries.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.PesantrenCashResponse
import id.co.melmeria.user.payment.commons.data.model.Response

internal object PesantrenCashMapper : Function1<Response<PesantrenCashResponse>, PesantrenCashResponse> {
    /**
     * A null result throws NullPointerException here instead of returning null.
     */
    override fun invoke(response: Response<PesantrenCashResponse>): PesantrenCashResponse = response.result!!
}
