/*
 * Retrofit declarations for payment and cash-out tokens, virtual-account transfers and outgoing
 * bank transfers. Every call except the bank list sends location and IMEI headers along with a
 * request body. Each method returns an unexecuted Call.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.params.InquiryTransferBankData
import id.co.melmeria.user.api.params.InquiryTransferData
import id.co.melmeria.user.api.params.UserTokenPinData
import id.co.melmeria.user.api.response.InquiryTransferBankResponse
import id.co.melmeria.user.api.response.TransferResponse
import id.co.melmeria.user.api.response.WithdrawalResponse
import id.co.melmeria.user.model.Bank
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TransactionProcessorApi {
    @POST("transaction/payment/token/user/inquiry")
    fun getPaymentToken(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body userTokenPinData: UserTokenPinData
    ): Call<WithdrawalResponse>
    /**
     * This uses the same body and response types as getPaymentToken and differs only by path, so
     * the two can be mixed up without any type error.
     */
    @POST("transaction/cashout/edc/user/request")
    fun getWithdrawToken(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body userTokenPinData: UserTokenPinData
    ): Call<WithdrawalResponse>

    @POST("va/transfer/inquiry")
    fun inquiryTransfer(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body inquiryTransferData: InquiryTransferData
    ): Call<TransferResponse>

    /**
     * The outgoing bank inquiry takes its own body type and response, separate from the
     * virtual-account inquiry.
     */
    @POST("transaction/transfer/out/inquiry")
    fun inquiryBankTransfer(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body inquiryTransferData: InquiryTransferBankData
    ): Call<InquiryTransferBankResponse>

    /**
     * The request body type matches inquiryTransfer's response type, so an inquiry result can be
     * sent back here without conversion.
     */
    @POST("va/transfer")
    fun transfer(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body transferResponse: TransferResponse
    ): Call<TransferResponse>

    /**
     * Only the location header is sent, and the bank list arrives as a bare list with no response
     * wrapper.
     */
    @GET("transaction/transfer/out/bank/list")
    fun getBankList(@Header("location") location: String): Call<List<Bank>>
}
