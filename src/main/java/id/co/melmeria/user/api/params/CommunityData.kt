/*
 * Four-string request body pairing user credentials with a community id.
 */
package id.co.melmeria.user.api.params

data class CommunityData(
    val username: String,
    val token: String,
    val clientId: String,
    val communityId: String
)
