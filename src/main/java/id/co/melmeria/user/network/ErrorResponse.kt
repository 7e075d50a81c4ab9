package id.co.melmeria.user.network

/**
 * Error body of a failed call. status is the business code ("04", "41", ...) or the HTTP status,
 * error the message to show, path the endpoint that failed.
 */
data class ErrorResponse(
    val status: String = "",
    val error: String = "",
    val message: String = "",
    val path: String = ""
)

/**
 * Builds an ErrorResponse locally, for failures found before or after a call (no token, an
 * unexpected response code).
 */
fun defaultError(type: String, code: String = "", message: String = ""): ErrorResponse =
    ErrorResponse(status = code, error = message, message = message, path = type)
