/*
 * Two PIN-guarded requests that each return a one-time code for a transaction. Both send the same
 * UserTokenPinData body and differ only in path. Unlike AuthApi, the location and IMEI headers
 * here are non-null.
 */
package id.co.melmeria.user.auth.api

import id.co.melmeria.user.api.response.WithdrawalResponse
import id.co.melmeria.user.auth.data.request.UserTokenPinData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The PIN-guarded one-time codes, on `{base_url}ph-transaction-processor/` like the account
 * module's TransactionProcessorApi; otpToken is the code.
 */
interface TransactionApi {

    /**
     * The reply's otpToken is the code a card terminal takes for a cash-out.
     */
    @POST("transaction/cashout/edc/user/request")
    fun getWithdrawToken(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body userTokenPinData: UserTokenPinData
    ): Call<WithdrawalResponse>

    /**
     * This is the payment-token counterpart. It sends the same body and reads the same
     * WithdrawalResponse.
     */
    @POST("transaction/payment/token/user/inquiry")
    fun getPaymentToken(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body userTokenPinData: UserTokenPinData
    ): Call<WithdrawalResponse>
}
