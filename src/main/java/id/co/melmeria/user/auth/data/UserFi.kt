package id.co.melmeria.user.auth.data

/**
 * The session the server gives after the PIN challenge login; an empty token means none.
 */
data class UserFi(val token: String)
