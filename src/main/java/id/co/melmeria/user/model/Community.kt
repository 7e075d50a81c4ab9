/*
 * Holds one community membership record; only isMainCommunity can change after creation.
 */
package id.co.melmeria.user.model

data class Community(
    val communityId: String,
    val communityName: String,
    val joinDate: String,
    var isMainCommunity: Int,
)
