/*
 * Retrofit declarations for the notification endpoints; each one puts the token and the user id
 * into the URL path. They return Calls that have not run yet, and the caller must execute them.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.NotificationResponse
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.travel.commons.data.repository.response.Response
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi{
    @GET("detail/{token}/{user_id}/{id}")
    fun getDetailNotif(
        @Path("token") token: String,
        @Path("user_id") userId: String,
        @Path("id") id: String
    ): Call<Response<Notification>>

    /**
     * This is a GET on the update path, yet it returns a list of notifications rather than a
     * single one.
     */
    @GET("update/{token}/{user_id}/{id}")
    fun readNotif(
        @Path("token") token: String,
        @Path("user_id") userId: String,
        @Path("id") id: String
    ): Call<Response<List<Notification>>>

    /**
     * kategori goes into the path and page goes into the query, so kategori 2 and page 1 give
     * notifbc/{token}/{user_id}/2?page=1.
     */
    @GET("notifbc/{token}/{user_id}/{kategori}")
    fun getBcNotif(
            @Path("token") token: String,
            @Path("user_id") userId: String,
            @Path("kategori") kategori: Int,
            @Query("page") page : Int
    ): Call<NotificationResponse>
}
