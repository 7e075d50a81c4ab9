/*
 * Bundles old and new phone numbers with a token and password; Java callers may omit version
 * through @JvmOverloads.
 */
package id.co.melmeria.user.api.params

data class ChangeMobileData @JvmOverloads constructor(
    val newMobilePhoneNumber: String,
    val oldMobilePhoneNumber: String,
    val token: String,
    val password: String,
    private val version: String = "7.6.1",
    private val clientId: String
)
