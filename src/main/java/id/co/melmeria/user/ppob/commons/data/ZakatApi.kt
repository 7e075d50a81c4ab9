/*
 * Retrofit interface with a GET for all commodity prices, sent with location and IMEI headers, and
 * a POST for banners that sends only a BannerParam body.
 */
package id.co.melmeria.user.ppob.commons.data

import id.co.melmeria.user.ppob.commons.data.model.CommodityPriceResponse
import id.co.melmeria.user.ppob.commons.data.repository.params.BannerParam
import id.co.melmeria.user.ppob.commons.data.repository.response.BannerResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ZakatApi {
    @GET("harga-komoditi/all")
    fun getAllComodityPrice(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ) : Call<CommodityPriceResponse>

    @POST("banners")
    fun getBannerDonasi(@Body bannerParam: BannerParam): Call<BannerResponse>
}
