/*
 * Plain request body of five strings, serialized under their field names.
 */
package id.co.melmeria.user.api.params

data class CheckEmulatorData(
    val username: String,
    val token: String,
    val clientId: String,
    val version: String,
    val deviceSpek: String,
)
