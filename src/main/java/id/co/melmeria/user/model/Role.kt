package id.co.melmeria.user.model

/**
 * Role names the server lists under "roles" at login.
 */
enum class Role {
    ROLE_USER
}
