/*
 * Declares service path constants and a Retrofit interface that fetches operator prefixes and
 * denomination lists by category, group, product code or BPJS subscription type. Every call sends
 * location and IMEI headers and returns a Call that the caller must enqueue or execute.
 */
package id.co.melmeria.user.ppob.commons.data

import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.Prefix

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The first four constants end in a slash, while the two static paths do not.
 */
const val USER_SERVICE_PATH = "ph-user-service/"
const val PPOB_SERVICE_PATH = "ph-product/"
const val TRANSACTION_SERVICE_PATH = "ph-transaction-processor/"
const val ZAKAT_SERVICE_PATH = "api/"
const val DOA_ZAKAT_MAL_PATH = "static/doa-sedekah"
const val DOA_ZAKAT_FITRAH_PATH = "static/doa-zakat-fitrah"


interface PpobDataSource {

    @GET("ph/prefix/operator")
    fun prefix(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<Prefix>>

    /**
     * Retrofit URL-encodes path values by default, so a category containing a slash is escaped
     * rather than adding a path segment.
     */
    @GET("ph/product/{category}")
    fun denomByCategory(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Path("category") category: String
    ): Call<List<DenomModel>>

    /**
     * Same product path with the category fixed to BPJS, adding subscription=true or false as a
     * query parameter.
     */
    @GET("ph/product/BPJS")
    fun denomBpjs(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Query("subscription") isSubscription : Boolean
    ): Call<List<DenomModel>>

    @GET("ph/product.category.group/{category}/{group}")
    fun denomByCategoryGroup(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Path("category") category: String,
        @Path("group") group: String
    ): Call<List<DenomModel>>

    @GET("ph/product.group/{group}")
    fun denomByGroup(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Path("group") group: String
    ): Call<List<DenomModel>>

    @GET("ph/product.code/{productCode}")
    fun denomByProductCode(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Path("productCode") productCode: String
    ): Call<List<DenomModel>>

}
