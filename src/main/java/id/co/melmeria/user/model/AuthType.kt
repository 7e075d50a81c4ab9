package id.co.melmeria.user.model

/**
 * How a user is identified; the lower-case name is the `{type}` path segment of the
 * check-user and register endpoints.
 */
enum class AuthType {
    mobile,
    google,
    facebook
}
