/*
 * Bundles the username, token, client and request ids for one call; password is optional and
 * defaults to null.
 */
package id.co.melmeria.user.payment.commons.data.model

data class OtpParam(
        val username : String,
        val token : String,
        val clientId : String,
        val requestId : String,
        val password : String? = null
)
