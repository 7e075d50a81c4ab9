/*
 * Retrofit interface with one POST that sends SedekahHarianData as the request body, plus location
 * and IMEI headers, and returns subscription info.
 */
package id.co.melmeria.user.ppob.commons.data

import id.co.melmeria.user.ppob.commons.data.repository.params.SedekahHarianData
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoSubscribeResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ShApi {
    @POST("sedekah-harian/info")
    fun infoSubscribe(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body sedekahHarianData: SedekahHarianData
    ) : Call<InfoSubscribeResponse>
}
