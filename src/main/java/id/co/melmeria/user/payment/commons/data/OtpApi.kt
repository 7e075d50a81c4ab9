/*
 * Declares Retrofit calls for a one-time-payment flow, where inquiry, cancel and payment all post
 * an OtpParam body. Inquiry and cancel reply with InquiryOtpResponse, and payment replies with
 * PayPpobResponse.
 */
package id.co.melmeria.user.payment.commons.data

import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse
import id.co.melmeria.user.payment.commons.data.model.OtpParam
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OtpApi {

    @POST("inq")
    fun inquiry(@Body otpParam: OtpParam): Call<InquiryOtpResponse>

    @POST("cancel")
    fun cancel(@Body otpParam: OtpParam): Call<InquiryOtpResponse>

    @POST("payment")
    fun payment(@Body otpParam: OtpParam): Call<PayPpobResponse>

}
