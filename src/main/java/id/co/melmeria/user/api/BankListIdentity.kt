/*
 * Passes the bank list through unchanged, handing back the same list instance.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.model.Bank

/**
 * Returns banks
 */
object BankListIdentity : (List<Bank>) -> List<Bank> {
    override fun invoke(banks: List<Bank>): List<Bank> = banks
}
