/*
 * As a side effect, caches the challenge token in the repository, then wraps that same token in a
 * RandomToken.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.RandomChallengeResponse

/**
 * Returns random token string
 */
class RandomTokenMapper(
    private val repository: AuthRepositoryImpl
) : (RandomChallengeResponse) -> RandomChallengeResponse.RandomToken {
    override fun invoke(response: RandomChallengeResponse): RandomChallengeResponse.RandomToken = response.run {
        // The token is stored before the value is returned.
        repository._mlmToken = responseData.token
        RandomChallengeResponse.RandomToken(responseData.token)
    }
}
