package id.co.melmeria.user.auth.api

import id.co.melmeria.user.auth.data.response.H2HOAuthResponse
import id.co.melmeria.user.commons.data.repository.H2hRepository
import id.co.melmeria.user.model.TokenH2h
import id.co.melmeria.user.network.Result

/**
 * Obtains the H2H OAuth token and keeps it for signing merchant payments.
 */
interface AuthH2HRepository : H2hRepository {

    suspend fun oauthH2h(
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
        grantType: String
    ): Result<H2HOAuthResponse>

    fun setH2hOauthToken(token: TokenH2h)
}
