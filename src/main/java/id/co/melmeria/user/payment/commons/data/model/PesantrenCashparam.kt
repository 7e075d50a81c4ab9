/*
 * Immutable bundle of credentials and identifiers, with generated equality and copy.
 */
package id.co.melmeria.user.payment.commons.data.model

data class PesantrenCashparam(
    val username : String,
    val token : String,
    val clientId : String,
    val customerNumber : String,
    val pesantrenCode : String,
    val password : String
)
