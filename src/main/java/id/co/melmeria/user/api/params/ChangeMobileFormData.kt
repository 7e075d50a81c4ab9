/*
 * Holds username, dob, ktp and a private clientId as one immutable value.
 */
package id.co.melmeria.user.api.params

data class ChangeMobileFormData(
    val username: String,
    val dob: String,
    val ktp: String,
    private val clientId: String
)
