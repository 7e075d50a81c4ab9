/*
 * Holds the state of a bus booking flow and fetches bus data over the network. Search inputs,
 * passengers and the contact person live in properties delegated to the injected Storage.
 * Terminals, the chosen trip, the trip detail and the fetched lists live only in memory. Each
 * network call reads the token and mobile from userRepository.userData and runs inside
 * runIfConnectedOrResultException, where awaitResult maps the response and caches it in a field.
 * setSelectedAvailableTrip must be called before getTripDetails, and boookingParam is built from
 * whatever selections, seats and contact are set when it is read.
 */
package id.co.melmeria.user.travel.commons.data.repository

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.travel.commons.data.BusApi
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BlockTicket
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.model.InventoryItem
import id.co.melmeria.user.travel.commons.data.model.TripDetail
import id.co.melmeria.user.travel.commons.data.model.quickBookInventoryItem
import id.co.melmeria.util.Storage
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.storage
import id.co.melmeria.util.storageNotNull
import id.co.melmeria.util.storageRemove

/**
 * clientId is sent with every busApi call made in this class.
 */
class BusRepositoryImpl(
    val busApi: BusApi,
    val userRepository: UserRepository,
    val clientId: String,
    storage: Storage
) : BusRepository {
    /**
     * These delegated fields read and write the given Storage under the companion object's keys,
     * so their values are not tied to this instance; the second argument is passed to the delegate
     * as a default, e.g. one adult and trip "O".
     */
    private var _org: City? by storage(KEY_ORIGIN, null, storage)
    private var _des: City? by storageRemove(KEY_DESTINATION, null, storage)
    private var _adult: Int by storageNotNull(KEY_ADULT, 1, storage)
    private var _trip: String by storageNotNull(KEY_TRIP, "O", storage)
    private var _doj: String? by storage(KEY_DATE_OF_JOURNEY, null, storage)
    private var _dojPassenger: String by storageNotNull(KEY_DATE_OF_JOURNEY_PASSENGER, "", storage)
    private var _passengerAge: Int? by storage(KEY_PASSENGER_AGE, null, storage)
    private var _passengers: List<BusPassenger> by storageNotNull(KEY_PASSENGER, emptyList(), storage)
    private var _contactInfo: BusPassenger? by storage(KEY_CONTACT_INFO, null, storage)
    /**
     * From here down, fields are plain in-memory values that start as null or empty in each new
     * instance.
     */
    private var _detinationTerminal: BoardDropTimes? = null
    private var _originTerminal: BoardDropTimes? = null
    private var _selectedAvailableTrip: AvailableTrip? = null
    internal var _tripDetail: TripDetail? = null
    internal var _origins: List<City> = emptyList()
    internal var _destinations: List<City> = emptyList()
    internal var _availableTrips: List<AvailableTrip> = emptyList()
    private var _listPassengerInfo: List<BusPassengerInfo> = emptyList()

    override var org: City?
        get() = _org
        set(value) {
            _org = value
        }
    override var des: City?
        get() = _des
        set(value) {
            _des = value
        }
    override val adult: Int
        get() = _adult
    override val trip: String
        get() = _trip
    /**
     * When no date has been stored, callers get "" rather than null.
     */
    override val doj: String
        get() = _doj ?: ""
    override fun getAvailableTrips(): List<AvailableTrip> = _availableTrips
    override val dojPassenger: String
        get() = _dojPassenger
    override val originTerminal: BoardDropTimes?
        get() = _originTerminal
    override val destinationTerminal: BoardDropTimes?
        get() = _detinationTerminal
    override val selectedAvailableTrip: AvailableTrip?
        get() = _selectedAvailableTrip
    override val passengerAge: Int?
        get() = _passengerAge
    override var contactPerson: BusPassenger?
        get() = _contactInfo
        set(value) {
            _contactInfo = value
        }
    override fun getPassengers(): List<BusPassenger> = _passengers
    override val passengersSeat: List<BusPassengerInfo>
        get() = _listPassengerInfo
    override val tripDetail: TripDetail?
        get() = _tripDetail

    /**
     * Only goes to the network while _origins is empty; if the server returns no cities, the list
     * stays empty and the next call fetches again.
     */
    override suspend fun getOrigin(): Result<List<City>> {
        return if(_origins.isEmpty()) {
            runIfConnectedOrResultException {
                // A missing token is sent as an empty string instead of stopping the call.
                val token = userRepository.userData.token ?: ""
                val response = busApi.getOrigin(token, userRepository.userData.mobile, clientId)
                response.awaitResult {
                    _origins = it.result.cities
                    _origins
                }
            }
        } else {
            Result.Ok(_origins)
        }
    }

    /**
     * Unlike getOrigin, this fetches on every call and overwrites _destinations; the origin id is
     * sent as its decimal text, e.g. 12 becomes "12".
     */
    override suspend fun getDestination(origin: Int): Result<List<City>> {
        return runIfConnectedOrResultException {
            val token = userRepository.userData.token ?: ""
            val response = busApi.getDestination(token, userRepository.userData.mobile, clientId, origin.toString())
            response.awaitResult {
                _destinations = it.result.cities
                _destinations
            }
        }
    }

    override suspend fun getAvailableTrips(
        source: City,
        destination: City,
        doj: String,
        adult: Int
    ): Result<List<AvailableTrip>> {
        // The search inputs are written before the connectivity check, so they are kept even when
        // the request cannot be made or fails.
        _org = source
        _des = destination
        _doj = doj
        _adult = adult
        val token = userRepository.userData.token ?: ""
        val username = userRepository.userData.mobile

        return runIfConnectedOrResultException {
            val response = busApi.getAvailableTrips(token, username, clientId, source.id.toString(), destination.id.toString(), doj)
            response.awaitResult {
                _availableTrips = it.result.availableTrips
                it.result.availableTrips
            }
        }
    }

    override suspend fun getTripDetails(): Result<List<TripDetail>> {
        val token = userRepository.userData.token ?: ""
        val username = userRepository.userData.mobile
        return runIfConnectedOrResultException {
            // Relies on setSelectedAvailableTrip having been called; with no selected trip the !!
            // throws.
            val response = busApi.getTripDetails(token, username, clientId, selectedAvailableTrip!!.id)
            response.awaitResult {
                _tripDetail = it.result
                // The single detail is cached and wrapped in a one-item list to fit the return
                // type.
                listOf(it.result)
            }
        }
    }

    override fun setSelectedAvailableTrip(availableTrip: AvailableTrip) {
        _selectedAvailableTrip = availableTrip
    }

    override fun setOriginTerminal(boardDropTimes: BoardDropTimes) {
        _originTerminal = boardDropTimes
    }

    /**
     * Takes a nullable value so the destination terminal can be cleared, which setOriginTerminal
     * does not allow.
     */
    override fun setDestinationTerminal(boardDropTimes: BoardDropTimes?) {
        _detinationTerminal = boardDropTimes
    }

    override fun setPassengerAge(age: Int) {
        _passengerAge = age
    }

    override fun setPassengerInfo(listPassengerInfo: List<BusPassengerInfo>) {
        _listPassengerInfo = listPassengerInfo
    }
    /**
     * The list is copied, extended and assigned back so the storage delegate's setter runs and
     * saves the new list; changing the old list in place would not pass through that setter.
     */
    override fun addPassenger(busPassenger: BusPassenger) {
        val passengers = _passengers.toMutableList()
        passengers.add(busPassenger)
        _passengers = passengers
    }

    /**
     * noIndex must lie in 0 until the passenger count, or the list's set call throws
     * IndexOutOfBoundsException.
     */
    override fun editPassenger(noIndex: Int, busPassenger: BusPassenger) {
        val passengers = _passengers.toMutableList()
        passengers[noIndex] = busPassenger
        _passengers = passengers
    }


    /**
     * Built anew on every read, so it reflects the current selections and seat list.
     */
    override val boookingParam: BlockTicket get() {
        val inventory = quickBookInventoryItem(_adult, 0)
        // Each passenger-seat pair becomes one InventoryItem; with no seat it gets fare 0, not a
        // ladies seat, and an empty seat name.
        val listPsg = _listPassengerInfo.map {
            val p = it.passenger
            val s = it.seat
            InventoryItem(
                s?.fare ?: 0,
                s?.ladiesSeat ?: false,
                p,
                s?.name ?: ""
            )
        }
        // Values read through ?. and then toString() turn null into the text "null", e.g. an unset
        // origin terminal gives "null". The trip id and contact fields fall back to "" instead.
        return BlockTicket(
            _selectedAvailableTrip?.id ?: "",
            _originTerminal?.bpId.toString(),
            _detinationTerminal?.bpId.toString(),
            "STANDARD",
            _selectedAvailableTrip?.source.toString(),
            _selectedAvailableTrip?.destination.toString(),
            listPsg,
            "IDR",
            inventory,
            _contactInfo?.name ?: "",
            _contactInfo?.email ?: "",
            _contactInfo?.mobile ?: ""
        )
    }

    companion object {
        const val KEY_ORIGIN = "busOrigin"
        const val KEY_DESTINATION = "busDestination"
        // The train repository keeps its own "passenger", "adult" and "trip" in the same storage.
        const val KEY_PASSENGER = "busPassenger"
        const val KEY_ADULT = "busAdult"
        const val KEY_TRIP = "busTrip"
        const val KEY_DATE_OF_JOURNEY = "doj"
        const val KEY_DATE_OF_JOURNEY_PASSENGER = "dojPassenger"
        const val KEY_DESTINATION_TERMINAL = "destinationTerminal"
        const val KEY_PASSENGER_AGE = "passengerAge"
        const val KEY_CONTACT_INFO = "contactInfo"
    }
}
