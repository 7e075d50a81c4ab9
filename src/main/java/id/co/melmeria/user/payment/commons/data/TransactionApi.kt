/*
 * Declares path-prefix constants and the Retrofit calls of the transaction service. Most calls
 * send location and IMEI headers and return an unexecuted Call, which must be executed or
 * enqueued. payPesantrenCash sends neither header and wraps its result in Response. Several calls
 * share a path or a request type, so either the body class or the path alone decides which
 * operation runs.
 */
package id.co.melmeria.user.payment.commons.data

import id.co.melmeria.user.payment.commons.data.model.BalanceResponse
import id.co.melmeria.user.payment.commons.data.model.BuyLicenseParams
import id.co.melmeria.user.payment.commons.data.model.DonationParams
import id.co.melmeria.user.payment.commons.data.model.DonationResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryPpobParams
import id.co.melmeria.user.payment.commons.data.model.InquiryPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PayFlightParams
import id.co.melmeria.user.payment.commons.data.model.PayFlightResponse
import id.co.melmeria.user.payment.commons.data.model.PayKaiParams
import id.co.melmeria.user.payment.commons.data.model.PayKaiResponse
import id.co.melmeria.user.payment.commons.data.model.PayPpobParams
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashResponse
import id.co.melmeria.user.payment.commons.data.model.PesantrenCashparam
import id.co.melmeria.user.payment.commons.data.model.Response
import id.co.melmeria.user.payment.commons.data.model.SubscribeParams
import id.co.melmeria.user.payment.commons.data.model.TransferOutParams
import id.co.melmeria.user.payment.commons.data.model.TransferOutResponse
import id.co.melmeria.user.payment.commons.data.model.TransferP2PParams
import id.co.melmeria.user.payment.commons.data.model.TransferP2PResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * If used as a base URL segment, the trailing slash makes relative paths resolve beneath this
 * prefix instead of replacing it.
 */
const val QR_PATH = "qr/"
const val TRANSACTION_SERVICE_PATH = "ph-transaction-processor/"
/**
 * Holds the same value as API_PATH.
 */
const val TRANSACTION_H2H_SERVICE_PATH = "api/"

/**
 * Has no trailing slash, unlike the prefixes around it.
 */
const val CALL_US_ENDPOINT = "static/bantuan"

interface TransactionApi {

    /**
     * Shares the transaction/ppob path with payPpob, and only the body and response types tell the
     * two calls apart.
     */
    @POST("transaction/ppob")
    fun inquiryPpob(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body ppobParams: InquiryPpobParams
    ): Call<InquiryPpobResponse>

    @POST("transaction/ppob")
    fun payPpob(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body ppobParams: PayPpobParams
    ): Call<PayPpobResponse>

    /**
     * payStarterPack and payStarterPackV2 take identical headers and body and differ only by the
     * /v2 path suffix.
     */
    @POST("transaction/payment/starter-pack")
    fun payStarterPack(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body ppobParams: PayPpobParams
    ): Call<PayPpobResponse>

    @POST("transaction/payment/starter-pack/v2")
    fun payStarterPackV2(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body ppobParams: PayPpobParams
    ): Call<PayPpobResponse>

    @POST("transaction/transfer/out/transfer")
    fun transferOut(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body transferP2PParams: TransferOutParams
    ): Call<TransferOutResponse>

    /**
     * Unlike transferOut, this path has no transaction/ prefix.
     */
    @POST("va/transfer")
    fun transferP2P(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body transferP2PParams: TransferP2PParams
    ): Call<TransferP2PResponse>

    /**
     * Follows the starter-pack pattern: V2 differs only by path suffix, and both reply with
     * PayPpobResponse.
     */
    @POST("transaction/payment/upgrade")
    fun payLicense(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body buyLicenseParams: BuyLicenseParams
    ): Call<PayPpobResponse>

    @POST("transaction/payment/upgrade/v2")
    fun payLicenseV2(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body buyLicenseParams: BuyLicenseParams
    ): Call<PayPpobResponse>

    @POST("sedekah-harian/subscribe")
    fun subscribe(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body subscribeParams: SubscribeParams
    ): Call<PayPpobResponse>

    /**
     * Sends the same SubscribeParams body as subscribe but to change-amount, so the method chosen
     * decides the operation.
     */
    @POST("sedekah-harian/change-amount")
    fun subscribe2(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body subscribeParams: SubscribeParams
    ): Call<PayPpobResponse>

    /**
     * payKaiBooking and payFlightBooking use their own params and response types, unlike the calls
     * that reuse PayPpobResponse.
     */
    @POST("transaction/kai")
    fun payKaiBooking(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body payKaiParams: PayKaiParams
    ): Call<PayKaiResponse>

    @POST("transaction/flight")
    fun payFlightBooking(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body payFlightParams: PayFlightParams
    ): Call<PayFlightResponse>

    @POST("zis/payment")
    fun donate(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body donationParams: DonationParams
    ): Call<DonationResponse>

    /**
     * Sends a GET with headers only and no body.
     */
    @GET("inquiry/donation/pppa")
    fun getDonationBalance(
        @Header("location") location: String,
        @Header("IMEI") imei: String
    ): Call<BalanceResponse>

    /**
     * Sends no location or IMEI header and wraps the reply in the generic Response.
     */
    @POST("transaction/pesantren/payment")
    fun payPesantrenCash(
        @Body pesantrenCashparam: PesantrenCashparam
    ): Call<Response<PesantrenCashResponse>>

}
const val ONE_TIME_PAYMENT_PATH = "otp/"
const val API_PATH = "api/"
