/*
 * Returns each PayPpobResponse unchanged, so it fits wherever a one-argument mapping function is
 * expected.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse

internal object PayOtpMapper : Function1<PayPpobResponse, PayPpobResponse> {
    override fun invoke(response: PayPpobResponse): PayPpobResponse = response
}
