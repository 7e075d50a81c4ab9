/*
 * Declares Retrofit POST endpoints for train services: booking history, the station list,
 * schedules, seat availability and a booking call. History, schedule and seat calls send a
 * parameter object as the request body, and schedule and seat share TrainParam. The station and
 * booking calls send no body.
 */
package id.co.melmeria.user.travel.commons.data

import id.co.melmeria.user.travel.commons.data.model.HistoryBookingResponse
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.repository.param.HistoryParam
import id.co.melmeria.user.travel.commons.data.repository.param.TrainParam
import id.co.melmeria.user.travel.commons.data.repository.response.BookingResponse
import id.co.melmeria.user.travel.commons.data.repository.response.Response
import id.co.melmeria.user.travel.commons.data.repository.response.TrainScheduleResponse
import id.co.melmeria.user.travel.commons.data.repository.response.TrainSeatResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TrainApi {

    @POST("api/history")
    fun getHistory(@Body historyParam: HistoryParam): Call<Response<HistoryBookingResponse>>

    @POST("api/train/data/station")
    fun getStation(): Call<Response<List<Station>>>

    @POST("api/train/service/schedule")
    fun getSchedule(@Body trainParam: TrainParam): Call<Response<TrainScheduleResponse>>

    @POST("api/train/service/seat")
    fun getSeat(@Body trainParam: TrainParam): Call<Response<TrainSeatResponse>>

    /**
     * Unlike the other calls, the result type here is BookingResponse itself, not wrapped in
     * Response.
     */
    @POST("api/train/service/booking")
    fun bookingTrain(): Call<BookingResponse>
}
