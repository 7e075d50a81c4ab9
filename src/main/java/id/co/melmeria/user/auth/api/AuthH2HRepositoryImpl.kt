/*
 * Requests an H2H OAuth token through AuthApiH2H and persists the token it is given in Storage.
 * Fetching does not store anything: a caller runs oauthH2h, builds a TokenH2h from the reply, and
 * passes it to setH2hOauthToken before getTokenH2hData returns it.
 */
package id.co.melmeria.user.auth.api

import id.co.melmeria.user.auth.data.request.H2hOAuthData
import id.co.melmeria.user.auth.data.response.H2HOAuthResponse
import id.co.melmeria.user.model.TokenH2h
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.util.Storage
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.storageNotNull

/**
 * The token is kept in storage under [AuthRepositoryImpl.TOKEN_H2H_KEY]; one with an empty
 * accessToken means none.
 */
class AuthH2HRepositoryImpl(
    private val h2hApi: AuthApiH2H,
    storage: Storage
) : AuthH2HRepository {

    /**
     * Reads and writes go through storage under the shared key. When nothing is stored, the
     * delegate yields an empty TokenH2h().
     */
    private var _tokenH2h: TokenH2h by storageNotNull(AuthRepositoryImpl.TOKEN_H2H_KEY, TokenH2h(), storage)

    /**
     * The credentials are passed straight into the request body. The connectivity check wraps the
     * whole call.
     */
    override suspend fun oauthH2h(
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
        grantType: String
    ): Result<H2HOAuthResponse> = runIfConnectedOrResultException {
        // awaitResultAny is used because this reply carries no responseCode to check.
        h2hApi.oauthToken(H2hOAuthData(clientId, clientSecret, username, password, grantType)).awaitResultAny()
    }

    override fun setH2hOauthToken(token: TokenH2h) {
        // Overwrites any earlier token. An empty one stands for no token.
        _tokenH2h = token
    }

    override fun getTokenH2hData(): TokenH2h = _tokenH2h
}
