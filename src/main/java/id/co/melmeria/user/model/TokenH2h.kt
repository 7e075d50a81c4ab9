package id.co.melmeria.user.model

/**
 * The H2H OAuth token kept in storage. An empty accessToken means none has been obtained yet.
 */
data class TokenH2h(
    val accessToken: String = "",
    val tokenType: String = "",
    val refreshToken: String = "",
    val expiresIn: Long = 0L,
    val scope: String = ""
)
