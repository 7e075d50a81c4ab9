/*
 * Declares Retrofit endpoints for linking the account with a client: listing clients, requesting
 * an inquiry, approving, unlinking and checking a link. Every call sends the device location and
 * IMEI as headers. The GET calls pass token, username and clientId as query parameters, while the
 * POST calls carry everything else in LinkageData.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.LinkageData
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.CheckLinkageResponse
import id.co.melmeria.user.api.response.LinkageInquiryResponse
import id.co.melmeria.user.api.response.LinkageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LinkageApi {

    @GET("list")
    fun listClient(
        @Header("location") location: String, @Header("IMEI") imei: String, @Query(
            "token"
        ) token: String, @Query("username") username: String, @Query("clientId") clientId: String
    ): Call<LinkageResponse>

    @POST("inq/request")
    fun request(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body linkageData: LinkageData
    ): Call<LinkageInquiryResponse>

    /**
     * approve and unlink hit the same POST action endpoint with the same body type, so only the
     * LinkageData contents tell the two requests apart.
     */
    @POST("action")
    fun approve(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body linkageData: LinkageData
    ): Call<BaseResponseImpl>

    @POST("action")
    fun unlink(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body linkageData: LinkageData
    ): Call<BaseResponseImpl>

    /**
     * check adds a client query parameter alongside clientId.
     */
    @GET("checked")
    fun check(
        @Header("location") location: String, @Header("IMEI") imei: String, @Query(
            "token"
        ) token: String, @Query("username") username: String, @Query(
            "clientId"
        ) clientId: String, @Query("client") client: String
    ): Call<CheckLinkageResponse>
}
