package id.co.melmeria.user.auth.data.response

/**
 * The login challenge answer, the same body the account module reads.
 */
typealias ChallengeResponse = id.co.melmeria.user.api.response.ChallengeResponse
