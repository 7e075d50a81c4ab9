/*
 * Declares three Retrofit POST calls for bills: create, list and delete. All three take the same
 * NarobilData body type, so the fields set in it decide each request. The list call wraps its
 * history items in a generic Response.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.NarobilData
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.CreateBilResponse
import id.co.melmeria.user.model.NaroBilHistory
import id.co.melmeria.user.travel.commons.data.repository.response.Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NaroBilApi {
    @POST("create-billing")
    fun createBill(@Body narobilData: NarobilData):Call<CreateBilResponse>

    @POST("billing-list")
    fun listBilling(@Body narobilData: NarobilData):Call<Response<List<NaroBilHistory>>>

    @POST("delete-billing")
    fun deleteBill(@Body narobilData: NarobilData):Call<BaseResponseImpl>
}
