/*
 * Declares Retrofit calls for host-to-host merchant PIN payments. Each call sends Authorization
 * and Melmeria-Signature headers with an H2HPaymentParams body and returns an unexecuted Call.
 */
package id.co.melmeria.user.payment.commons.data

import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface H2HApi {

    @POST("payment/pin/merchant")
    fun payment(
        @Header("Authorization") authorization: String,
        @Header("Melmeria-Signature") melmeriaSignature: String,
        @Body paymentParams: H2HPaymentParams
    ): Call<H2HPaymentResponse>

    /**
     * Has the same headers and body type as payment, so one H2HPaymentParams instance can be sent
     * to either path.
     */
    @POST("advice/pin/merchant")
    fun advice(
        @Header("Authorization") authorization: String,
        @Header("Melmeria-Signature") melmeriaSignature: String,
        @Body paymentParams: H2HPaymentParams
    ): Call<H2HPaymentResponse>

}
