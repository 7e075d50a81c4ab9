package id.co.melmeria.user.auth.api

import id.co.melmeria.user.auth.data.request.ApproveLinkageData
import id.co.melmeria.user.auth.data.response.ApproveLinkageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Calls on the root `{base_url}`: approving a partner's linkage request with the PIN gives the
 * partner's token.
 */
interface BaseApi {

    @POST("linkage/approve")
    fun approveLinkage(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body approveLinkageData: ApproveLinkageData
    ): Call<ApproveLinkageResponse>
}
