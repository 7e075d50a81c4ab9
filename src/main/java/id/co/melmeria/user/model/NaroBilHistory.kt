/*
 * Holds one payment record's code, amount and timestamps as text.
 */
package id.co.melmeria.user.model

data class NaroBilHistory(
    val paymentCode: String,
    val amount: String,
    val expiredAt: String,
    val createdAt: String
)
