/*
 * Declares the contract for a train booking flow, from station and schedule search through seat
 * lookup, passenger entry and booking, to history and event-calendar queries. Suspend functions
 * return Result-wrapped responses. Read-only properties such as listStation, departSchedules,
 * returnSchedules, seatResponse and listEventCalendar expose state kept by the implementation.
 * getSeat and booking take no arguments, so what they send must come from the implementation's own
 * state, not from the caller.
 */
package id.co.melmeria.user.travel.commons.data.repository

import id.co.melmeria.user.network.Result
import id.co.melmeria.user.travel.commons.data.model.EventsCalendar
import id.co.melmeria.user.travel.commons.data.model.HistoryBookingResponse
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.data.repository.response.BookingResponse
import id.co.melmeria.user.travel.commons.data.repository.response.Schedule
import id.co.melmeria.user.travel.commons.data.repository.response.TrainSeatResponse

import java.util.HashMap

interface TrainRepository {
    val trip: String
    /**
     * org and des are read-only here, and their setters take non-null stations, so a chosen
     * station can be replaced but not cleared.
     */
    val org: Station?
    val des: Station?
    val departDate: String
    val returnDate: String
    val adult: Int
    val child: Int
    val infant: Int
    val admin: Int
    fun setOrigin(station: Station)
    fun setDestination(station: Station)
    suspend fun getStation(): Result<List<Station>>
    /**
     * Receives the whole search as arguments, including trip and returnDate, instead of taking
     * them from the stored properties.
     */
    suspend fun getSchedule(
        org: Station,
        des: Station,
        departureDate: String,
        returnDate: String,
        trip: String,
        adult: Int,
        child: Int,
        infant: Int,
    ): Result<Schedule>
    val listStation: List<Station>
    val departSchedules: List<TrainSchedule>
    val returnSchedules: List<TrainSchedule>
    /**
     * These are nullable var, so callers can set or clear the chosen schedules directly.
     */
    var selectedDep: TrainSchedule?
    var selectedRet: TrainSchedule?
    suspend fun getSeat(): Result<TrainSeatResponse>
    val seatResponse: TrainSeatResponse?
    fun addPassenger(passenger: Passenger)
    /**
     * Passengers are addressed by an Int noIndex, and the interface fixes no base or range for it.
     */
    fun deletePassenger(noIndex: Int)
    fun editPassenger(noIndex: Int, passenger: Passenger)
    fun getPassengers(): List<Passenger>
    var contactPerson: Passenger?
    val passengersInfo: List<PassengerInfo>
    fun setPassengerInfo(listPassengerInfo: List<PassengerInfo>)
    suspend fun booking(): Result<BookingResponse>
    /**
     * Returns a mutable java.util.HashMap rather than a read-only Map.
     */
    fun bookingIssuedParam(): HashMap<String, String>
    val totalAmount: Int
    /**
     * page is a String rather than an Int, matching HistoryParam.page.
     */
    suspend fun getHistory(type: String, isActive: Boolean, page: String): Result<HistoryBookingResponse>
    suspend fun getEventsCalendar(): Result<List<EventsCalendar>>
    val listEventCalendar: List<EventsCalendar>
}
