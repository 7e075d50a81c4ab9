package id.co.melmeria.user.auth.data.response

/**
 * The H2H OAuth token answer; message explains a refusal. Every field has a default so Gson
 * keeps them for keys the server leaves out.
 */
data class H2HOAuthResponse(
    val accessToken: String = "",
    val tokenType: String = "",
    val refreshToken: String = "",
    val expiresIn: Long = 0L,
    val scope: String = "",
    val message: String? = null
)
