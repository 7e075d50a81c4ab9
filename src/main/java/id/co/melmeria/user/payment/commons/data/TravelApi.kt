/*
 * Declares Retrofit calls for train and bus bookings, and both reply with PayKaiResponse.
 * bookingIssued posts a free-form string map as its body. bookingBus posts a BlockTicket and adds
 * clientId as a query parameter.
 */
package id.co.melmeria.user.payment.commons.data

import id.co.melmeria.user.payment.commons.data.model.BlockTicket
import id.co.melmeria.user.payment.commons.data.model.PayKaiResponse
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TravelApi {

    @POST("api/train/service/booking")
    fun bookingIssued(@Body trainParam: HashMap<String, String>): Call<PayKaiResponse>

    @POST("redbus/blockAndBookTicket")
    fun bookingBus(@Body blockTicket: BlockTicket, @Query("clientId") clientId: String)
            : Call<PayKaiResponse>

}
