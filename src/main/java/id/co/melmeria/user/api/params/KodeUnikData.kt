/*
 * Holds a username, amount text and destination bank account details.
 */
package id.co.melmeria.user.api.params

data class KodeUnikData (
        val username: String,
        val amount: String,
        val bank: String,
        val bankName: String,
        val accountNumber: String,
        val accountName: String
)
