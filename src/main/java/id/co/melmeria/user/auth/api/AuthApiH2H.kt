package id.co.melmeria.user.auth.api

import id.co.melmeria.user.auth.data.request.H2hOAuthData
import id.co.melmeria.user.auth.data.response.H2HOAuthResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The H2H OAuth token request, on `{base_url_h2h}api/`. The answer is a bare body, no
 * responseCode.
 */
interface AuthApiH2H {

    @POST("oauth/token")
    fun oauthToken(@Body data: H2hOAuthData): Call<H2HOAuthResponse>
}
