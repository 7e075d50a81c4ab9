/*
 * Declares the contract for a bus booking flow. Suspend functions return Result-wrapped lists of
 * cities, trips and trip details, and the properties and setters beside them hold the choices made
 * between those calls. getTripDetails takes no arguments, so whatever it looks up comes from the
 * implementation's own state and not from the caller.
 */
package id.co.melmeria.user.travel.commons.data.repository

import id.co.melmeria.user.network.Result
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BlockTicket
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.model.TripDetail

interface BusRepository {
    /**
     * org and des are nullable var, so callers can set or clear them directly, while doj, trip and
     * adult are read-only here.
     */
    var org: City?
    var des: City?
    val doj: String
    val trip: String
    val adult: Int
    suspend fun getOrigin(): Result<List<City>>
    suspend fun getDestination(origin: Int): Result<List<City>>
    /**
     * Takes every search input as an argument. The parameterless overload below does not suspend
     * and returns a plain list, not a Result.
     */
    suspend fun getAvailableTrips(
        source: City, destination: City, doj: String, adult: Int
    ): Result<List<AvailableTrip>>
    /**
     * The only setter takes a non-null Int, so once set, passengerAge cannot be cleared through
     * this interface.
     */
    val passengerAge: Int?
    fun setPassengerAge(age: Int)
    fun getAvailableTrips(): List<AvailableTrip>
    val selectedAvailableTrip: AvailableTrip?
    fun setSelectedAvailableTrip(availableTrip: AvailableTrip)
    val dojPassenger: String
    fun addPassenger(busPassenger: BusPassenger)
    /**
     * Passengers are addressed by an Int noIndex, and the interface fixes no base or range for it.
     */
    fun editPassenger(noIndex: Int, busPassenger: BusPassenger)
    suspend fun getTripDetails(): Result<List<TripDetail>>
    val tripDetail: TripDetail?
    val originTerminal: BoardDropTimes?
    fun setOriginTerminal(boardDropTimes: BoardDropTimes)
    /**
     * setDestinationTerminal accepts null but setOriginTerminal does not, so only the destination
     * terminal can be cleared.
     */
    val destinationTerminal: BoardDropTimes?
    fun setDestinationTerminal(boardDropTimes: BoardDropTimes?)
    fun setPassengerInfo(listPassengerInfo: List<BusPassengerInfo>)
    fun getPassengers(): List<BusPassenger>
    var contactPerson: BusPassenger?
    val passengersSeat: List<BusPassengerInfo>
    /**
     * Non-null, so an implementation must always produce a BlockTicket.
     */
    val boookingParam: BlockTicket
}
