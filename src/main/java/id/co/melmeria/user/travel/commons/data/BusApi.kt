/*
 * Declares a Retrofit interface for bus data: origin cities, destinations for one source, trips
 * for a route and date, and the details of one trip. Every method sends token, username and
 * clientId as query parameters. Each returns a Call that does nothing until it is executed or
 * enqueued.
 */
package id.co.melmeria.user.travel.commons.data

import id.co.melmeria.user.travel.commons.data.model.CityResponse
import id.co.melmeria.user.travel.commons.data.model.TripDetail
import id.co.melmeria.user.travel.commons.data.repository.response.AvailableTripResponse
import id.co.melmeria.user.travel.commons.data.repository.response.Response
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Slash-terminated segment; if a base URL ends with it, the relative endpoint paths below resolve
 * under it.
 */
const val BUS_PATH = "redbus/"

interface BusApi {

    /**
     * doj is sent as a raw string, and no date format is checked here.
     */
    @GET("availabletrips")
    fun getAvailableTrips(
        @Query("token") token: String,
        @Query("username") username: String,
        @Query("clientId") clientId: String,
        @Query("source") source: String,
        @Query("destination") destination: String,
        @Query("doj") doj: String
    ): Call<Response<AvailableTripResponse>>

    /**
     * Results depend on the source parameter, so a city returned by getOrigin can be passed here.
     */
    @GET("destinations")
    fun getDestination(
        @Query("token") token: String,
        @Query("username") username: String,
        @Query("clientId") clientId: String,
        @Query("source") source: String
    ): Call<Response<CityResponse>>

    @GET("sources")
    fun getOrigin(
        @Query("token") token: String,
        @Query("username") username: String,
        @Query("clientId") clientId: String
    ): Call<Response<CityResponse>>

    @GET("tripdetails")
    fun getTripDetails(
        @Query("token") token: String,
        @Query("username") username: String,
        @Query("clientId") clientId: String,
        @Query("id") id: String
    ): Call<Response<TripDetail>>

}
