/*
 * Declares Retrofit calls for QRIS inquiry and payment, both sending location and IMEI headers.
 * Their relative paths resolve against the base URL of the Retrofit instance that builds this
 * interface, which sets them apart from the same-named paths in OtpApi.
 */
package id.co.melmeria.user.payment.commons.data

import id.co.melmeria.user.payment.commons.data.model.InquiryQrData
import id.co.melmeria.user.payment.commons.data.model.InquiryQrResponse
import id.co.melmeria.user.payment.commons.data.model.PayQrData
import id.co.melmeria.user.payment.commons.data.model.PayQrResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface QRApi {

    @POST("inquiry")
    fun inquiryQRIS(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body inquiryQrData: InquiryQrData
    ): Call<InquiryQrResponse>

    @POST("payment")
    fun payQRIS(
        @Header("location") location: String,
        @Header("IMEI") imei: String,
        @Body payQrData: PayQrData
    ): Call<PayQrResponse>

}
