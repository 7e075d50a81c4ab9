package id.co.melmeria.user.model

/**
 * An identifier (phone number, member id or social account id) and the kind it is.
 */
data class UserIdentifier(
    val identifier: String,
    val identifierType: AuthType
)
