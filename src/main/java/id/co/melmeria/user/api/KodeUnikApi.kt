/*
 * Declares the Retrofit endpoints for unique-code top-ups: listing bank accounts, requesting a
 * code, fetching the active one, uploading proof of transfer, cancelling, listing history and
 * submitting the transfer form. Each method returns an unexecuted Call, and each takes the token
 * as a query parameter; user ids go in the path.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.api.params.KodeUnikData
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.KodeUnikReponse
import id.co.melmeria.user.model.BankAccount
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.travel.commons.data.repository.response.Response
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface KodeUnikApi {
    @GET("bank/{userId}")
    fun getListBank(@Path("userId") userId :String, @Query("token") token:String) : Call<Response<List<BankAccount>>>

    @POST("request")
    fun requestKodeUnik(@Query("token") token: String, @Body kodeUnikData: KodeUnikData) : Call<KodeUnikReponse>

    /**
     * Returns the same response type as requestKodeUnik, but is a GET keyed only by user id and
     * token.
     */
    @GET("top-one/{userId}")
    fun getActiveKodeUnik(@Path("userId") userId :String, @Query("token") token:String) : Call<KodeUnikReponse>

    /**
     * This is a multipart request: the file part plus text parts named username and kodeuniq_id,
     * each supplied as a RequestBody.
     */
    @Multipart
    @POST("upload")
    fun uploadBuktiTransfer(@Query("token") token: String, @Part file: MultipartBody.Part, @Part("username") userId : RequestBody,@Part("kodeuniq_id")  kodeUnikId: RequestBody): Call<BaseResponseImpl>

    /**
     * Cancelling is a GET on invalidate, with the code id sent as the kodeuniq_id query parameter.
     */
    @GET("invalidate/{userId}")
    fun cancelKodeUnik(@Path("userId") userId: String, @Query("token") token: String,@Query("kodeuniq_id") id: String) : Call<BaseResponseImpl>

    @GET("history/{userId}")
    fun history(@Path("userId") userId :String, @Query("token") token:String) : Call<Response<List<KodeUnikModel>>>

    /**
     * Unlike the upload, the confirmation sends its form data as a single request body built from
     * KodeUnikConfirmData.
     */
    @POST("fill-form")
    fun confirmTransfer(@Query("token") token: String, @Body kodeUnikConfirmData: KodeUnikConfirmData) : Call<BaseResponseImpl>
}
