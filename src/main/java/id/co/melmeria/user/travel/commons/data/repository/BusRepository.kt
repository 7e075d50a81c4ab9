package id.co.melmeria.user.travel.commons.data.repository

import id.co.melmeria.user.network.Result
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BlockTicket
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.model.TripDetail

/**
 * Bus booking contract. Suspend functions return Result; the plain getters do not suspend.
 */
interface BusRepository {
    var org: City
    var des: City
    fun getDoj(): String
    fun getTrip(): String
    fun getAdult(): Int
    suspend fun getOrigin(): Result<List<City>>
    /**
     * Takes the origin as an Int, not a City.
     */
    suspend fun getDestination(origin: Int): Result<List<City>>
    suspend fun getAvailableTrips(
        source: City, destination: City, doj: String, adult: Int
    ): Result<List<AvailableTrip>>
    /**
     * May return null, so callers must handle a missing age.
     */
    fun getPassengerAge(): Int?
    fun setPassengerAge(age: Int)
    /**
     * Non-suspending overload with no query arguments, unlike the suspend search above.
     */
    fun getAvailableTrips(): List<AvailableTrip>
    var selectedAvailableTrip: AvailableTrip
    fun getDojPassenger(): String
    fun addPassenger(busPassenger: BusPassenger)
    fun editPassenger(noIndex: Int, busPassenger: BusPassenger)
    suspend fun getTripDetails(): Result<List<TripDetail>>
    fun getTripDetail(): TripDetail
    var originTerminal: BoardDropTimes
    var destinationTerminal: BoardDropTimes
    fun setPassengerInfo(listPassengerInfo: List<BusPassengerInfo>)
    fun getPassengers(): List<BusPassenger>
    fun getContactPerson(): BusPassenger
    fun setContactPerson(passenger: BusPassenger)
    fun getPassengersSeat(): List<BusPassengerInfo>
    fun getBoookingParam(): BlockTicket
}
