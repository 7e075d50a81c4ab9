/*
 * Retrofit interface for personalised home content. Banners, menus and linkages each POST the same
 * location and IMEI headers together with a UserCustomerType body. Each endpoint differs only in
 * its path and response type, so a change to the request shape affects all three.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.UserCustomerType
import id.co.melmeria.user.api.response.BannerResponse
import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.api.response.LinkageResponse
import id.co.melmeria.user.api.response.MenuAppResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface PersonalizeApi {
    @POST("banners")
    fun getBanner(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body userCustomerType: UserCustomerType
    ): Call<BannerResponse>

    @POST("menus")
    fun getMenus(
            @Header("location") location: String,
            @Header("IMEI") imei: String,
            @Body userCustomerType: UserCustomerType
    ): Call<MenuAppResponse>

    @POST("linkages")
    fun getLinkages(
            @Header("location") location: String,
            @Header("IMEI") imei: String,
            @Body userCustomerType: UserCustomerType
    ): Call<LinkageResponse>

    /**
     * The receipt footer is a plain GET with no headers or body, unlike the other calls here.
     */
    @GET("static/receipt-footer")
    fun getFooterReceipt(): Call<BaseResponseImpl>
}
