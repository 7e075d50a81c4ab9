package id.co.melmeria.user.network

/** Response code "46": the session token is unknown, the user must log in again. */
class NotLoggedInException(message: String? = null) : Exception(message)

/** Response code "48": the session timed out. */
class SessionExpiredException(message: String? = null) : Exception(message)

/** Response code "42": the session belongs to another device. */
class DifferentDeviceException(message: String? = null) : Exception(message)
