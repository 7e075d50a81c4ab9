/*
 * Gets an H2H OAuth token, stores it, and reports the outcome through an ActionOAuth callback.
 * init must run first: it stores the request data and callback, then builds an OkHttp client and a
 * Retrofit API under baseUrl plus "api/". It wraps that API in a repository backed by HawkStorage.
 * It then either reports an already stored token or starts the token request. The request
 * coroutine runs in GlobalScope on the Main dispatcher, saves a TokenH2h on success, and logs and
 * reports false on each failure branch.
 */
package id.co.melmeria.user.auth.features.oauthh2h

import android.content.Context
import android.os.Build
import com.google.gson.GsonBuilder
import id.co.melmeria.user.auth.api.AuthApiH2H
import id.co.melmeria.user.auth.api.AuthH2HRepository
import id.co.melmeria.user.auth.api.AuthH2HRepositoryImpl
import id.co.melmeria.user.auth.data.request.H2hOAuthData
import id.co.melmeria.user.auth.data.response.H2HOAuthResponse
import id.co.melmeria.user.auth.util.getDeviceId
import id.co.melmeria.user.model.TokenH2h
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.createOkHttpClient
import id.co.melmeria.util.HawkStorage
import id.co.melmeria.util.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OAuthProcess {

    private val storage: Storage = HawkStorage
    /**
     * These lateinit fields are assigned only in init; calling oauthH2h or shouldCallOAuth earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var h2hOAuthData: H2hOAuthData
    private lateinit var actionOAuth: ActionOAuth
    private lateinit var repository: AuthH2HRepository


    interface ActionOAuth{
        fun statusOAuth(status: Boolean, message: String)
    }

    private fun oauthH2h(){
        // GlobalScope ties the request to no lifecycle, and Dispatchers.Main means the callback
        // always runs on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val result = repository.oauthH2h(h2hOAuthData.clientId,
                                        h2hOAuthData.clientSecret,
                                        h2hOAuthData.username,
                                        h2hOAuthData.password,
                                        h2hOAuthData.grantType)

            // Only Ok, Error and Exception are handled; a result of any other type ends the
            // coroutine without calling the callback.
            if (result is Result.Ok<*>) {

                val data = result.data as H2HOAuthResponse
                // An Ok response with an empty access token is still reported as failure, using
                // the server message or the default text.
                if(data.accessToken != ""){
                    // Persisting the token makes later shouldCallOAuth checks return false, so the
                    // next init reports "OAuth Available" without a request.
                    repository.setH2hOauthToken(TokenH2h(
                        data.accessToken,
                        data.tokenType,
                        data.refreshToken,
                        data.expiresIn,
                        data.scope
                    ))

                    actionOAuth.statusOAuth(true, "Success")

                } else {
                    AnkoLogger("Auth").info(data.message ?: "Authentikasi H2H API Gagal")
                    actionOAuth.statusOAuth(false, data.message ?: "Authentikasi H2H API Gagal")
                }

            } else if (result is Result.Error) {
                // A null error text falls back to the same default message, so the callback always
                // receives a non-null message.
                AnkoLogger("Auth").info(result.errorResponse.error ?: "Authentikasi H2H API Gagal")
                actionOAuth.statusOAuth(false, result.errorResponse.error ?: "Authentikasi H2H API Gagal")

            } else if (result is Result.Exception) {
                AnkoLogger("Auth").info(result.exception?.message ?: "Authentikasi H2H API Gagal")
                actionOAuth.statusOAuth(false, result.exception?.message ?: "Authentikasi H2H API Gagal")
            }
            
        }
    }

    private fun shouldCallOAuth(): Boolean {
        // Only emptiness of the stored access token decides this; other stored fields such as
        // expiresIn are not checked here.
        return repository.getTokenH2hData().accessToken == ""
    }

    fun init(context: Context,
         baseUrl: String,
         clientId: String,
         h2hOAuthData: H2hOAuthData,
         actionOAuth: ActionOAuth) {

        this.h2hOAuthData = h2hOAuthData
        this.actionOAuth = actionOAuth

        // The device id, fixed app version string, OS release and clientId are all handed to
        // createOkHttpClient to configure the client.
        val deviceId = getDeviceId(context)
        val version = "1.7.9"
        val platformVersion = Build.VERSION.RELEASE

        val client = createOkHttpClient(
            deviceId,
            version,
            platformVersion,
            clientId,
            180
        ) { }

        val gson = GsonBuilder().create()

        // The string is concatenated as-is, so baseUrl must end with a slash for "api/" to form a
        // valid path segment.
        val h2hApi = Retrofit.Builder().baseUrl("$baseUrl".plus("api/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AuthApiH2H::class.java)

        repository = AuthH2HRepositoryImpl(h2hApi, storage)

        // Exactly one outcome is reported from here: immediately when a token is stored, otherwise
        // later from the coroutine.
        if(shouldCallOAuth()){
            oauthH2h()
        } else {
            actionOAuth.statusOAuth(true, "OAuth Available")
        }

    }
}
