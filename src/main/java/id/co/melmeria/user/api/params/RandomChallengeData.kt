/*
 * Command payload whose cmd defaults to random_challenge, so callers pass only username.
 */
package id.co.melmeria.user.api.params

data class RandomChallengeData(
    val cmd: String = "random_challenge",
    val username: String
)
