package id.co.melmeria.user.auth.data.request

/**
 * Credentials for the H2H OAuth token request.
 */
data class H2hOAuthData(
    val clientId: String,
    val clientSecret: String,
    val username: String,
    val password: String,
    val grantType: String
)
