/*
 * Keeps a user's train search and booking state and calls TrainApi for stations, schedules, seats
 * and history. Search inputs, selections, passengers and the contact person go through storage
 * delegates keyed by the companion constants. Station, schedule, seat, fare and passenger-info
 * results sit in plain fields that start empty or zero in each instance. The expected flow is
 * getSchedule, which records the search and fills the sorted departure and return lists, then
 * setting selectedDep and selectedRet, then getSeat, which fills seatResponse, totalAmount and
 * admin, then setPassengerInfo. bookingIssuedParam reads all of that state into one flat string
 * map, so it reflects whatever those earlier calls left behind.
 */
package id.co.melmeria.user.travel.commons.data.repository

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.travel.commons.data.TrainApi
import id.co.melmeria.user.travel.commons.data.model.EventsCalendar
import id.co.melmeria.user.travel.commons.data.model.HistoryBookingResponse
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.PassengerType
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.data.repository.param.HistoryParam
import id.co.melmeria.user.travel.commons.data.repository.param.TrainParam
import id.co.melmeria.user.travel.commons.data.repository.response.BookingResponse
import id.co.melmeria.user.travel.commons.data.repository.response.Schedule
import id.co.melmeria.user.travel.commons.data.repository.response.TrainSeatResponse
import id.co.melmeria.util.Storage
import id.co.melmeria.util.runIfConnectedOrResultException
import id.co.melmeria.util.storage
import id.co.melmeria.util.storageNotNull

/**
 * clientId goes into every request parameter and into the booking map; storage is not kept as a
 * property and only backs the delegated fields below.
 */
class TrainRespositoryImpl(
    val trainApi: TrainApi,
    val userRepository: UserRepository,
    val clientId : String,
    storage: Storage
) : TrainRepository {

    /**
     * Keys for the delegated fields; CHACHE_TIME works out to 1000 × 60 × 60 × 24 = 86,400,000
     * milliseconds, one day.
     */
    companion object {
        const val KEY_LAST_SEAT_TIME = "last_seat_time"
        const val KEY_LAST_STATION_TIME = "last_station_time"
        const val KEY_STATION= "stations"
        const val KEY_PASSENGER = "passenger"
        const val KEY_RETURN_DATE = "return_date"
        const val KEY_DEPART_DATE = "depart_date"
        const val KEY_TRIP = "trip"
        const val KEY_CHILD = "child"
        const val KEY_INFANT = "infant"
        const val KEY_ADULT = "adult"
        const val KEY_DESTINATION = "destination"
        const val KEY_ORIGIN = "origin"
        const val KEY_SELECTED_DEP = "selected_dep"
        const val KEY_SELECTED_RET = "selected_ret"
        const val KEY_CONTACT_PERSON = "contact_person"
        const val CHACHE_TIME = 1000 * 60 * 60 * 24

    }

    /**
     * Origin and destination stay null until setOrigin, setDestination or getSchedule assigns
     * them.
     */
    private var _org : Station? by storage(KEY_ORIGIN, null, storage)
    override val org: Station?
        get() = _org

    override fun setOrigin(station: Station) {
        _org = station
    }

    private var _des : Station? by storage(KEY_DESTINATION, null, storage)
    override val des: Station?
        get() = _des

    override fun setDestination(station: Station) {
        _des = station
    }

    /**
     * With these defaults, a fresh search has one adult, no child, no infant and trip "O".
     */
    private var _adult : Int by storageNotNull(KEY_ADULT, 1, storage)
    override val adult: Int
        get() = _adult

    private var _infant : Int by  storageNotNull(KEY_INFANT, 0, storage)
    override val infant: Int
        get() = _infant

    private var _child : Int by storageNotNull(KEY_CHILD, 0, storage)
    override val child: Int
        get() = _child

    private var _trip : String by storageNotNull(KEY_TRIP, "O", storage)
    override val trip: String
        get() = _trip

    private var _departDate : String by storageNotNull(KEY_DEPART_DATE, "", storage)
    override val departDate: String
        get() = _departDate

    private var _returnDate : String by storageNotNull(KEY_RETURN_DATE, "", storage)
    override val returnDate: String
        get() = _returnDate

    /**
     * Plain field, so it is empty whenever a new instance is made.
     */
    private var _stations : List<Station> = emptyList()
    override val listStation: List<Station>
        get() = _stations

    /**
     * The add, edit and delete methods below reassign a copy instead of mutating the list, so each
     * change passes through this delegate's setter.
     */
    private var _passengers : List<Passenger> by storageNotNull(KEY_PASSENGER, emptyList<Passenger>(), storage)
    override fun getPassengers(): List<Passenger> = _passengers

    /**
     * Holds the System.currentTimeMillis() value from the moment getStation starts a fetch.
     */
    private var _lastStationTime : Long by storageNotNull(KEY_LAST_STATION_TIME, 0L, storage)
    private var _selectedDep : TrainSchedule? by storage(KEY_SELECTED_DEP, null, storage)
    /**
     * The getter and setter pass straight through to the delegated field, so assigning here also
     * goes through the storage delegate.
     */
    override var selectedDep: TrainSchedule?
        get() = _selectedDep
        set(value) {
            _selectedDep = value
        }
    private var _selectedRet : TrainSchedule? by storage(KEY_SELECTED_RET, null, storage)
    override var selectedRet: TrainSchedule?
        get() = _selectedRet
        set(value) {
            _selectedRet = value
        }

    /**
     * Filled by getSchedule with one entry per fare, not one per train.
     */
    private var _departSchedules : List<TrainSchedule> = emptyList()
    override val departSchedules: List<TrainSchedule>
        get() = _departSchedules

    private var _returnSchedules : List<TrainSchedule> = emptyList()
    override val returnSchedules: List<TrainSchedule>
        get() = _returnSchedules

    private  var _contactPerson : Passenger? by storage(KEY_CONTACT_PERSON, null, storage)
    override var contactPerson: Passenger?
        get() = _contactPerson
        set(value) {
            _contactPerson = value
        }

    /**
     * Set only through setPassengerInfo and read by bookingIssuedParam to number the passengers.
     */
    private var _listPassengerInfo : List<PassengerInfo> = emptyList()
    override val passengersInfo: List<PassengerInfo>
        get() = _listPassengerInfo

    /**
     * Null until getSeat succeeds; admin and totalAmount below stay 0 until then.
     */
    private var _seatResponse: TrainSeatResponse?  = null
    override val seatResponse: TrainSeatResponse?
    get() = _seatResponse


    private var _admin : Int= 0
    override val admin: Int
        get() = _admin

    private var _totalAmount : Int = 0
    override val totalAmount: Int
        get() = _totalAmount

    private var _lastSeatTime: Long? by storage(KEY_LAST_SEAT_TIME, null, storage)
    private var _listEventCalendar : List<EventsCalendar> = emptyList()
    override val listEventCalendar: List<EventsCalendar>
        get() = _listEventCalendar


    /**
     * Returns the held list without a request when _stations has entries; otherwise it stamps the
     * fetch time and returns whatever the API result holds.
     */
    override suspend fun getStation(): Result<List<Station>> {

        if (_stations.isEmpty()) {

            return runIfConnectedOrResultException {
                val now  = System.currentTimeMillis()
                // The time is stamped before the request, so it is recorded even if the call then
                // fails.
                _lastStationTime = now
                val response = trainApi.getStation()
                response.awaitResult {
                    it.result
                }
            }
        }
        return Result.Ok(_stations)
    }

    override suspend fun getSchedule(org: Station,
                                     des: Station,
                                     departureDate: String,
                                     returnDate: String,
                                     trip: String,
                                     adult: Int,
                                     child: Int,
                                     infant: Int): Result<Schedule> {
        // These are stored before the network call, so the new search is kept even when the
        // request fails, and later getSeat and bookingIssuedParam calls use these values.
        _org = org
        _des = des
        _departDate = departureDate
        _returnDate = returnDate
        _trip = trip
        _adult = adult
        _infant = infant
        _child = child
        val username = userRepository.getUserData().mobile
        // A missing token is sent as an empty string.
        val token = userRepository.getUserData().token ?: ""
        return runIfConnectedOrResultException {
            trainApi.getSchedule(TrainParam(clientId = clientId,
                username = username,
                token = token,
                org = org.code,
                des = des.code,
                trip = trip,
                departureDate = departureDate,
                returnDate = returnDate,
                adt = adult.toString(),
                chd = child.toString(),
                inf = infant.toString()

            ))
                .awaitResult {
                    // Each train is flattened into one TrainSchedule per fare, copying the train's
                    // fields, so a train with three fares yields three entries.
                    var trains : MutableList<TrainSchedule> = arrayListOf()
                    for (dep in it.result.schedule.departureSchedule) {
                        trains.addAll(dep.fares.map { fare -> TrainSchedule(
                            trainNo = dep.trainNo,
                            trainName = dep.trainName,
                            stationDepart = dep.stationDepart,
                            stationArrive = dep.stationArrive,
                            timeDepart = dep.timeDepart,
                            timeArrive = dep.timeArrive,
                            fare = fare)

                        }.toMutableList())
                    }

                    // Trains with seats left come first, then the cheapest adult fare
                    _departSchedules = trains.sortedWith(compareBy(
                        {it.fare.seatAvailable.toInt() == 0},
                        { it.fare.priceAdt
                        }))


                    // A fresh list keeps departure fares out of the return results.
                    trains = arrayListOf<TrainSchedule>()


                    // When the response has no return schedule, the loop is skipped and
                    // _returnSchedules becomes empty, replacing any earlier search's returns.
                    it.result.schedule.returnSchedule?.let {
                        for (ret in it) {
                            trains.addAll(ret.fares.map { fare -> TrainSchedule(
                                trainNo = ret.trainNo,
                                trainName = ret.trainName,
                                stationDepart = ret.stationDepart,
                                stationArrive = ret.stationArrive,
                                timeDepart = ret.timeDepart,
                                timeArrive = ret.timeArrive,
                                fare = fare)

                            }.toMutableList())
                        }
                    }

                    // Uses the same order as departures. compareBy puts false before true, so a
                    // fare with seatAvailable 0 lands after one with 3 even when it is cheaper.
                    // Equal keys keep the response order because sortedWith is stable.
                    _returnSchedules = trains.sortedWith(compareBy(
                        {it.fare.seatAvailable.toInt() == 0},
                        { it.fare.priceAdt
                        }))

                    // The raw schedule is returned; callers that want the flattened, sorted lists
                    // read departSchedules and returnSchedules.
                    it.result.schedule
                }
        }
    }

    /**
     * Expects getSchedule and the selections to have run first. A missing origin, destination or
     * selection id is sent as an empty string, and missing times are sent as null.
     */
    override suspend fun getSeat(): Result<TrainSeatResponse> {
        return runIfConnectedOrResultException {
            val now  = System.currentTimeMillis()
            _lastSeatTime = now
            trainApi.getSeat(
                TrainParam(clientId = clientId,
                    username = userRepository.getUserData().mobile,
                    token = userRepository.getUserData().token ?: "",
                    org = _org?.code ?: "",
                    des = _des?.code ?: "",
                    trip = _trip,
                    departureDate = _departDate,
                    returnDate = returnDate,
                    adt = _adult.toString(),
                    chd = _child.toString(),
                    inf = _infant.toString(),
                    selectedIDdep = _selectedDep?.fare?.selectedIDdep ?: "",
                    selectedIDret = _selectedRet?.fare?.selectedIDret ?: "",
                    trainNameDep = selectedDep?.trainName ?: "",
                    trainNameRet = selectedRet?.trainName ?: "",
                    etdDep = selectedDep?.timeDepart,
                    etaDep = selectedDep?.timeArrive,
                    etdRet = selectedRet?.timeDepart,
                    etaRet = selectedRet?.timeArrive
                )
            ).awaitResult {
                _seatResponse = it.result
                // If the response has no totalAmount or admin, that field is set to 0.
                _totalAmount = _seatResponse?.totalAmount?.toInt() ?: 0
                _admin = _seatResponse?.admin?.toInt() ?: 0
                return@awaitResult it.result
            }
        }
    }

    override suspend fun booking(): Result<BookingResponse> {
        TODO("not implemented")
    }

    /**
     * Builds the booking form only from held state; no request is made here.
     */
    override fun bookingIssuedParam(): HashMap<String, String> {
        val bookingParam : HashMap<String, String> = hashMapOf()
        bookingParam["clientId"] = clientId
        bookingParam["username"] = userRepository.getUserData().mobile
        bookingParam["token"] = userRepository.getUserData().token ?: ""
        bookingParam["cp_name"] = contactPerson?.fullName ?: ""
        bookingParam["cp_hp"] = contactPerson?.phoneNumber ?: ""
        bookingParam["cp_email"] = contactPerson?.email ?: ""
        bookingParam["org"] = org?.code ?: ""
        bookingParam["des"] = des?.code ?: ""
        bookingParam["trip"] = trip
        bookingParam["tgl_dep"] = departDate
        bookingParam["tgl_ret"] = returnDate
        bookingParam["adt"] = adult.toString()
        bookingParam["chd"] = child.toString()
        bookingParam["inf"] = infant.toString()
        bookingParam["selectedIDdep"] = selectedDep?.fare?.selectedIDdep ?: ""
        bookingParam["selectedIDret"] = selectedRet?.fare?.selectedIDret ?: ""
        // fare_id comes from the last getSeat result and is empty if there is none.
        bookingParam["fare_id"] = seatResponse?.fareId ?: ""
        // Adults and all other passenger types are numbered by separate counters starting at 1, so
        // two adults followed by one infant give nmadt_1, nmadt_2 and nminf_1.
        var countAdt = 0
        var countInf = 0
        for (passenger in passengersInfo) {
            when(passenger.passengerType) {
                PassengerType.ADULT -> {
                    countAdt++
                    bookingParam["nmadt_$countAdt"] = passenger.passenger.fullName
                    bookingParam["hpadt_$countAdt"] = passenger.passenger.phoneNumber ?: ""
                    bookingParam["idadt_$countAdt"] = passenger.passenger.identityNumber ?: ""
                    // The value is the departure seat code, a comma, then the return seat code;
                    // with no return seat it ends in a comma.
                    bookingParam["seatadt_$countAdt"] = "${passenger.seat?.seatCode ?: ""},${passenger.seatRet?.seatCode ?: ""}"
                }
                else -> {
                    // Every passenger type other than ADULT lands here and gets only a name key.
                    countInf++
                    bookingParam["nminf_$countInf"] = passenger.passenger.fullName
                }
            }
        }
        return bookingParam

    }

    /**
     * An empty page is sent as "1"; isActive and type pass through as given.
     */
    override suspend fun getHistory(
        type: String,
        isActive: Boolean,
        page: String
    ): Result<HistoryBookingResponse> {
        return runIfConnectedOrResultException {
            trainApi.getHistory(HistoryParam(
                clientId,
                userRepository.getUserData().mobile,
                userRepository.getUserData().token ?: "",
                isActive, type, page = page.takeIf { it.isNotEmpty() } ?: "1"
            )).awaitResult { it.result}
        }
    }

    override suspend fun getEventsCalendar(): Result<List<EventsCalendar>> {
        // Clears the held calendar and returns an empty list without making any request.
        _listEventCalendar = emptyList()
        return Result.Ok(emptyList())
    }

    override fun addPassenger(passenger: Passenger) {
        val newList  = _passengers.toMutableList()
        newList.add(passenger)
        _passengers = newList
    }

    override fun deletePassenger(noIndex: Int) {
        val newList  = _passengers.toMutableList()
        // removeAt throws IndexOutOfBoundsException for an index outside 0 until size; the stored
        // list is then untouched because the copy is discarded.
        newList.removeAt(noIndex)
        _passengers = newList
    }

    override fun editPassenger(noIndex: Int, passenger: Passenger) {
        val newList  = _passengers.toMutableList()
        // Follows the same index rule as deletePassenger: an out-of-range index throws and nothing
        // is saved.
        newList[noIndex] = passenger
        _passengers = newList
    }

    override fun setPassengerInfo(listPassengerInfo: List<PassengerInfo>) {
        // Replaces the whole list and does not go through a storage delegate, so it holds only for
        // this instance.
        _listPassengerInfo = listPassengerInfo
    }
}
