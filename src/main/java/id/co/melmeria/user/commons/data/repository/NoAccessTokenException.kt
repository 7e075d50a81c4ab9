package id.co.melmeria.user.commons.data.repository

/**
 * The request needs a session token and none is held (or the server refused it).
 */
object NoAccessTokenException : Exception("Unauthorized")
