/*
 * Retrofit endpoints for BPJS auto-debit, pesantren payments, daily sedekah unsubscribe and
 * insurance. Three header styles appear: BPJS and sedekah calls send location and IMEI, insurance
 * calls send only a token header, and pesantren calls send no headers. Responses come back as
 * specific response types or wrapped in Response or ResponseData, each as a Call the caller must
 * run.
 */
package id.co.melmeria.user.ppob.commons.data

import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.commons.data.model.PesantrenDenomModel
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.commons.data.repository.params.BpjsSubscribeParams
import id.co.melmeria.user.ppob.commons.data.repository.params.BpjsUnSubscribeParams
import id.co.melmeria.user.ppob.commons.data.repository.params.InfoBpjsAutoDebetParams
import id.co.melmeria.user.ppob.commons.data.repository.params.PesantrenCashParam
import id.co.melmeria.user.ppob.commons.data.repository.params.SedekahHarianData
import id.co.melmeria.user.ppob.commons.data.repository.response.BaseResponseImpl
import id.co.melmeria.user.ppob.commons.data.repository.response.CheckInsuranceRegistrationResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoBpjsAutoDebetResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoSubscribeResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PesantrenInquiryResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PoliciesResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PolicyCardResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.PolicyDetailResponse
import id.co.melmeria.user.ppob.commons.data.repository.response.Response
import id.co.melmeria.user.ppob.commons.data.repository.response.ResponseData

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TransactionApi {

    /**
     * The info, subscribe and unsubscribe BPJS calls all parse into InfoBpjsAutoDebetResponse, so
     * one handler can read each result.
     */
    @POST("bpjs-autodebet/info")
    fun bpjsAutoDebetInfo(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body param: InfoBpjsAutoDebetParams
    ): Call<InfoBpjsAutoDebetResponse>

    /**
     * The three pesantren calls share PesantrenCashParam as body and differ only by path: list,
     * inquiry and denominations.
     */
    @POST("transaction/pesantren/get")
    fun getPesantrenList(
        @Body param: PesantrenCashParam
    ): Call<Response<List<PesantrenModel>>>

    @POST("transaction/pesantren/inquiry")
    fun pesantrenInquiry(
        @Body param: PesantrenCashParam
    ): Call<Response<PesantrenInquiryResponse>>

    @POST("transaction/pesantren/denom")
    fun getPesantrenDenom(
        @Body param: PesantrenCashParam
    ): Call<Response<List<PesantrenDenomModel>>>

    @POST("bpjs-autodebet/subscribe")
    fun bpjsSubscribe(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body param: BpjsSubscribeParams
    ): Call<InfoBpjsAutoDebetResponse>

    @POST("bpjs-autodebet/unsubscribe")
    fun bpjsUnSubscribe(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body param: BpjsUnSubscribeParams
    ): Call<InfoBpjsAutoDebetResponse>

    /**
     * Returns the same InfoSubscribeResponse type as ShApi.infoSubscribe and shares its
     * sedekah-harian path prefix.
     */
    @POST("sedekah-harian/unsubscribe")
    fun unSubscribe(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body sedekahHarianData: SedekahHarianData
    ) : Call<InfoSubscribeResponse>

    /**
     * Insurance lookups narrow step by step: partners need a category id, and products need both
     * category and partner ids.
     */
    @GET("transaction/insurance/category")
    fun getInsuranceCategory(
        @Header("token") token: String
    ): Call<ResponseData<List<AsuransiModel.Category>>>

    @GET("transaction/insurance/partner")
    fun getInsurancePartners(
        @Header("token") token: String,
        @Query("category_id") categoryId: Int
    ): Call<ResponseData<List<AsuransiModel.Partner>>>

    /**
     * Retrofit omits a null query value, so a null productId leaves product_id out of the URL.
     */
    @GET("transaction/insurance/product")
    fun getInsuranceProducts(
        @Header("token") token: String,
        @Query("category_id") categoryId: Int,
        @Query("partner_id") partnerId: Int,
        @Query("product_id") productId: Int?
    ): Call<ResponseData<List<AsuransiModel.Product>>>

    /**
     * Checks registration for a single product id, using its own response type rather than
     * ResponseData.
     */
    @GET("transaction/insurance/registration")
    fun checkInsuranceRegistration(
        @Header("token") token: String,
        @Query("product_id") productId: Int
    ): Call<CheckInsuranceRegistrationResponse>

    @GET("transaction/insurance/policy")
    fun getInsurancePolicies(
        @Header("token") token: String
    ): Call<PoliciesResponse>

    /**
     * Policy ids are Long, unlike the Int category, partner and product ids.
     */
    @GET("transaction/insurance/policyCard")
    fun getInsurancePolicyCard(
        @Header("token") token: String,
        @Query("policy_id") policyId: Long
    ): Call<PolicyCardResponse>

    @GET("transaction/insurance/policyDetail")
    fun getInsurancePolicyDetail(
        @Header("token") token: String,
        @Query("policy_id") policyId: Long
    ): Call<PolicyDetailResponse>

    /**
     * The three write calls take a HashMap body of string fields, serialized by the configured
     * converter, and return BaseResponseImpl.
     */
    @POST("transaction/insurance/registration")
    fun insuranceRegistration(
        @Header("token") token: String,
        @Body body: HashMap<String, String>
    ): Call<BaseResponseImpl>

    @POST("transaction/insurance/unregister")
    fun insuranceReqUnreg(
        @Header("token") token: String,
        @Body body: HashMap<String, String>
    ): Call<BaseResponseImpl>

    @POST("transaction/insurance/cancelUnregister")
    fun insuranceCancelUnreg(
        @Header("token") token: String,
        @Body body: HashMap<String, String>
    ): Call<BaseResponseImpl>
}
