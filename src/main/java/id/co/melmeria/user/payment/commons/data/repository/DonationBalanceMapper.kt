/*
 * Builds a Balance from a BalanceResponse, where a null balance becomes 0 instead of null.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.payment.commons.data.model.BalanceResponse

internal object DonationBalanceMapper : (BalanceResponse) -> Balance {
    override fun invoke(p1: BalanceResponse) = Balance(p1.balance ?: 0)
}
