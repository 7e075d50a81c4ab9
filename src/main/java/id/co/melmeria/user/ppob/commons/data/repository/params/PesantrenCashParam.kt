/*
 * Holds login credentials plus an optional customer number, pesantren code and amount, each null
 * unless passed.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

data class PesantrenCashParam(
    val username: String,
    val token: String,
    val clientId: String,
    val customerNumber: String? = null,
    val pesantrenCode: String? = null,
    val amount: Int? = null,
)
