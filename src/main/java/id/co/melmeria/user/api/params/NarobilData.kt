/*
 * Request fields; amount and paymentCode are optional and default to null.
 */
package id.co.melmeria.user.api.params

data class NarobilData (
    val clientId: String,
    val username: String,
    val token: String,
    val amount: String? = null,
    val paymentCode: String? = null
)
