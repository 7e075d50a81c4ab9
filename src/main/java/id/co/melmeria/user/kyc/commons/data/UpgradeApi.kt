/*
 * Retrofit declarations for an account upgrade flow: cascading location lookups, reference lists
 * for form choices, an identity check, image uploads and a final confirmation request. Every
 * method except checkDukcapil sends the same location and IMEI headers. Location lists are fetched
 * top-down, and each level is filtered by the id picked at the level above. Uploads post one file
 * part plus username, token and clientId as text parts. Each method only returns a Call, which
 * does nothing until it is executed or enqueued, and which can be run once.
 */
package id.co.melmeria.user.kyc.commons.data

import id.co.melmeria.user.kyc.commons.data.model.EducationEntity
import id.co.melmeria.user.kyc.commons.data.model.JobTypeEntity
import id.co.melmeria.user.kyc.commons.data.model.KabKot
import id.co.melmeria.user.kyc.commons.data.model.Kecamatan
import id.co.melmeria.user.kyc.commons.data.model.Kelurahan
import id.co.melmeria.user.kyc.commons.data.model.MartialStatusEntity
import id.co.melmeria.user.kyc.commons.data.model.Provinsi
import id.co.melmeria.user.kyc.commons.data.model.ReligionEntity
import id.co.melmeria.user.kyc.commons.data.params.UpgradePinData
import id.co.melmeria.user.kyc.commons.data.response.DukcapilResponse
import id.co.melmeria.user.kyc.commons.data.response.UpgradeResponse
import id.co.melmeria.user.kyc.commons.data.response.UploadSelfieResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The trailing slash keeps relative endpoint paths under this segment whenever it ends a Retrofit
 * base URL.
 */
const val USER_SERVICE_PATH = "ph-user-service/"
const val UPGRADE_ENDPOINT = "static/upgrade-mitra-pengguna-registered"
const val TNC_UPGRADE_EMONEY_REGISTERED = "static/syarat-dan-ketentuan-upgrade-pengguna-khusus"

interface UpgradeApi {

    /**
     * Top of the location cascade, so it needs no parent id.
     */
    @GET("location/provinsi")
    fun getProvinsi(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<Provinsi>>

    /**
     * idProv comes from a Provinsi returned by getProvinsi, and the chosen KabKot supplies
     * idKabkot for getKecamatan.
     */
    @GET("location/kabkot")
    fun getKabkot(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Query("idProv") idProv: String
    ): Call<List<KabKot>>

    @GET("location/kecamatan")
    fun getKecamatan(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Query("idKabkot") idKabKot: String
    ): Call<List<Kecamatan>>

    @GET("location/kelurahan")
    fun getKelurahan(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Query("idKec") idKec: String
    ): Call<List<Kelurahan>>

    /**
     * Unlike the uploads, username, token and clientId travel here as query parameters on a GET.
     */
    @GET("user/emoney/upgrade/check")
    fun checkStatusUpgrade(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Query("username") username: String,
        @Query("token") token: String,
        @Query("clientId") clientId: String
    ): Call<UpgradeResponse>

    @GET("education/list")
    fun getListEducation(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<EducationEntity>>

    @GET("religion/list")
    fun getListReligion(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<ReligionEntity>>

    @GET("job/list")
    fun getListJobType(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<JobTypeEntity>>

    @GET("marital/list")
    fun getListMartialStatus(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<List<MartialStatusEntity>>

    /**
     * The only call here without location and IMEI headers; the whole request is the
     * UpgradePinData body.
     */
    @POST("dukcapil/check")
    fun checkDukcapil(
        @Body upgradePinData: UpgradePinData
    ): Call<DukcapilResponse>

    /**
     * Besides the image part, the identification number is sent as its own text part; Retrofit
     * leaves a null token RequestBody out of the multipart body.
     */
    @Multipart
    @POST("user/emoney/ektp/image/v2")
    fun uploadFotoKTP(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Part file: MultipartBody.Part,
        @Part("username") mobilePhoneNumber: RequestBody,
        @Part("token") token: RequestBody?,
        @Part("identificationNumber") identificationNumber: RequestBody,
        @Part("clientId") clientId: RequestBody
    ): Call<UpgradeResponse>

    /**
     * Same parts as the KTP upload minus the identification number, but the reply is parsed as
     * UploadSelfieResponse.
     */
    @Multipart
    @POST("user/emoney/selfie/image")
    fun uploadFotoSelfie(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Part file: MultipartBody.Part,
        @Part("username") mobilePhoneNumber: RequestBody,
        @Part("token") token: RequestBody?,
        @Part("clientId") clientId: RequestBody
    ): Call<UploadSelfieResponse>

    @Multipart
    @POST("user/emoney/signature/image")
    fun uploadSignature(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Part file: MultipartBody.Part,
        @Part("username") mobilePhoneNumber: RequestBody,
        @Part("token") token: RequestBody?,
        @Part("clientId") clientId: RequestBody
    ): Call<UpgradeResponse>


    /**
     * The collected UpgradePinData is serialized by the configured converter, and the reply is
     * parsed as UploadSelfieResponse, not UpgradeResponse.
     */
    @POST("user/emoney/call/request/v2")
    fun confirmUpgrade(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body upgradePinData: UpgradePinData
    ): Call<UploadSelfieResponse>

}
