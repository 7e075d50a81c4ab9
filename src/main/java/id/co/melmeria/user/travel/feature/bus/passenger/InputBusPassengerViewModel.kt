/*
 * Backs the bus passenger entry screen. On construction it copies trip, route, terminal, contact
 * and saved passenger-seat data from BusRepository into LiveData, works out depart and arrival
 * times, and adds one blank passenger per adult when the repository holds none. Passenger edits go
 * through addPassenger, which writes the list back to the repository and reposts it. Each post of
 * passengers or contact re-runs checkFormError and checkSeat to set btnPayEnable. toSelectSeat
 * validates the form before fetching trip details and firing the seat-selection event, and
 * goToPayment emits the repository's booking parameter.
 */
package id.co.melmeria.user.travel.feature.bus.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BlockTicket
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.launch
import java.util.Calendar

class InputBusPassengerViewModel(
    private val busRepository: BusRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    private val _mAdult = busRepository.adult
    private val _mOrigin = busRepository.org
    private val _mDestination = busRepository.des
    private val _mSelectedAvailableTrip = busRepository.selectedAvailableTrip
    private val _mOriginTerminal = busRepository.originTerminal
    private val _mDestinationTerminal = busRepository.destinationTerminal
    /**
     * Replaced by setContactPerson and read by assignToPassenger and checkFormError, so the
     * contact checks always use the latest contact.
     */
    private var _mContactPerson = busRepository.contactPerson
    private val eitherOneMandatoryIdType =
        busRepository.selectedAvailableTrip?.eitherOneMandatoryIdType ?: emptyList()
    /**
     * The trip's required field set, plus "IDNUMBER" when the trip lists ID types of which one
     * must be given; empty when no trip is selected. For example {NAME, EMAIL} with a non-empty ID
     * type list becomes NAME, EMAIL, IDNUMBER.
     */
    val mandatoryFields =
        busRepository.selectedAvailableTrip?.mandatoryFieldsRequiredForBookingSet?.let {
            if (eitherOneMandatoryIdType.isNotEmpty()) it + "IDNUMBER" else it
        } ?: emptyList()

    private var _contactPerson = MutableLiveData<BusPassenger?>()
    val contactPerson: LiveData<BusPassenger?> = _contactPerson
    /**
     * When true, setContactPerson also copies the contact's name, email and mobile into the first
     * passenger.
     */
    var checkAddPassenger = false

    private val _adult = MutableLiveData<Int>()
    val adult: LiveData<Int> = _adult

    private val _origin = MutableLiveData<City?>()
    val origin: LiveData<City?> = _origin

    private val _destination = MutableLiveData<City?>()
    val destination: LiveData<City?> = _destination

    private val _selectedAvailableTrip = MutableLiveData<AvailableTrip?>()
    val selectedAvailableTrip: LiveData<AvailableTrip?> = _selectedAvailableTrip

    private val _selectedOriginTerminal = MutableLiveData<BoardDropTimes?>()
    val selectedOriginTerminal: LiveData<BoardDropTimes?> = _selectedOriginTerminal

    private val _selectedDestinationTerminal = MutableLiveData<BoardDropTimes?>()
    val selectedDestinationTerminal: LiveData<BoardDropTimes?> = _selectedDestinationTerminal

    private val _toInputPassengerForm = SingleLiveEvent<Unit>()
    val toInputPassengerForm: LiveData<Unit> = _toInputPassengerForm

    private val _toDetailAvailableTip = SingleLiveEvent<Unit>()
    val toDetailAvailableTrip: LiveData<Unit> = _toDetailAvailableTip

    /**
     * Working passenger list. This list object itself, not a copy, is what gets posted to
     * _passengers.
     */
    private val _mPassengers = mutableListOf<BusPassengerInfo>()

    private val _passengers = MutableLiveData<List<BusPassengerInfo>>()
    val passengers: LiveData<List<BusPassengerInfo>> = _passengers

    private val _toSeatSelection = SingleLiveEvent<Unit>()
    val toSeatSelection: LiveData<Unit> = _toSeatSelection


    var departDate: Calendar
    var arrivalDate: Calendar

    /**
     * Read once at construction. When true, the seat button stays hidden and checkSeat passes
     * without any seats.
     */
    private val _seatLayoutDisabled: Boolean = _mSelectedAvailableTrip?.seatLayoutDisabled ?: false
    val selectSeatVisibility = MediatorLiveData<Boolean>().apply {
        // Shows seat selection only when the layout is enabled and loading is exactly false; a
        // null loading value hides it.
        addSource(_isLoading) { loading ->
            value = !_seatLayoutDisabled && loading == false
        }
    }

    /**
     * Pay is enabled only when the form has no error and seats are complete. It is checked again
     * each time passengers or the contact are posted.
     */
    val btnPayEnable = MediatorLiveData<Boolean>().apply {
        addSource(_passengers) {
            value = checkFormError() == null && checkSeat()
        }
        addSource(_contactPerson) {
            value = checkFormError() == null && checkSeat()
        }
    }

    private val _navigateToConfirmation = SingleLiveEvent<BlockTicket>()
    val navigateToConfirmation: LiveData<BlockTicket> = _navigateToConfirmation

    init {
        // Adds the origin terminal's time as minutes to the parsed journey date, so a time of 450
        // gives 7h30 after that date's start.
        departDate = Calendar.getInstance().also { calendar ->
            calendar.time = DateHelper.parseDate(
                _mSelectedAvailableTrip?.doj ?: "",
                "yyyy-MM-dd"
            )
            calendar.add(Calendar.MINUTE, _mOriginTerminal?.time ?: 0)
        }

        arrivalDate = Calendar.getInstance().also { calendar ->
            calendar.time = DateHelper.parseDate(
                _mSelectedAvailableTrip?.doj ?: "",
                "yyyy-MM-dd"
            )
            // Calendar.add rolls over days, so a destination time of 1500 minutes lands at 01:00
            // on the following day.
            calendar.add(Calendar.MINUTE, _mDestinationTerminal?.time ?: 0)
        }

        _adult.value = _mAdult
        _origin.value = _mOrigin
        _destination.value = _mDestination
        _selectedAvailableTrip.value = _mSelectedAvailableTrip
        _selectedOriginTerminal.value = _mOriginTerminal
        _selectedDestinationTerminal.value = _mDestinationTerminal
        _selectedAvailableTrip.value = _mSelectedAvailableTrip
        _contactPerson.value = _mContactPerson
        _passengers.value = _mPassengers
        _selectedAvailableTrip.value = _mSelectedAvailableTrip

        // Runs last, so the repository's saved passengers replace the empty list posted above.
        initPassengerInfo()
    }

    private fun initPassengerInfo() {
        refreshPassengerInfo()
        // Only seeds blank passengers when the repository had none. These entries reach the
        // repository only once addPassenger is called.
        if (_mPassengers.size == 0) {
            for (i in 0 until _mAdult) {
                _mPassengers.add(BusPassengerInfo(BusPassenger()))
            }
        }
    }

    fun addBusPassenger() {
        _toInputPassengerForm.call()
    }

    fun setContactPerson(busPassenger: BusPassenger) {
        _mContactPerson = busPassenger
        _contactPerson.value = busPassenger
        if (checkAddPassenger) assignToPassenger()
    }

    /**
     * Overwrites only name, email and mobile of passenger 0 and keeps its other fields. It expects
     * at least one passenger in the list.
     */
    fun assignToPassenger() {
        _mContactPerson?.let {
            addPassenger(
                0, _mPassengers[0].passenger.copy(
                    name = it.name,
                    email = it.email,
                    mobile = it.mobile
                )
            )
        }
    }

    /**
     * Replaces only the passenger part of the entry and keeps the rest, such as the seat. index
     * must be within the list. The repository gets a copied snapshot, and the post re-evaluates
     * btnPayEnable.
     */
    fun addPassenger(index: Int, busPassenger: BusPassenger) {
        _mPassengers[index] =
            _mPassengers[index].copy(passenger = busPassenger)
        busRepository.setPassengerInfo(_mPassengers.toList())
        _passengers.postValue(_mPassengers)
    }


    fun detailAvailableTrip() {
        _toDetailAvailableTip.call()
    }

    /**
     * Stops at the first passenger that is missing mandatory fields or shares a name, ignoring
     * case, with another ("Budi" and "BUDI" clash). The contact check runs afterwards and, if it
     * fails, overwrites any passenger error.
     */
    fun checkFormError(): ErrorWrapper? {
        var error: ErrorWrapper? = null
        for (passenger in _mPassengers) {
            if (!passenger.passenger.isValidMandatory(mandatoryFields)) {
                error = ErrorWrapper(R.string.bus_incomplete_data)
                break
            }
            val duplicate = _mPassengers.filter {
                it.passenger.name.equals(passenger.passenger.name, true)
            }
            if (duplicate.size > 1) {
                error = ErrorWrapper(R.string.ticket_same_name_passenger)
                break
            }
        }
        _mContactPerson?.let {
            if (it.name.isNullOrEmpty() || it.email.isNullOrEmpty() || it.mobile.isNullOrEmpty()) {
                error = ErrorWrapper(R.string.bus_input_data)
            }
        } ?: run {
            error = ErrorWrapper(R.string.bus_input_data)
        }
        return error
    }

    /**
     * Passes when the layout is disabled or every passenger has a seat; an empty passenger list
     * also passes.
     */
    fun checkSeat(): Boolean {
        return _seatLayoutDisabled || _mPassengers.none { it.seat == null }
    }

    /**
     * Clears and refills the same list object from the repository's passengersSeat.
     */
    fun refreshPassengerInfo() {
        _mPassengers.clear()
        _mPassengers.addAll(busRepository.passengersSeat.toMutableList())
        _passengers.postValue(_mPassengers)
    }

    /**
     * When the form has an error, it shows the error dialog and makes no request. Otherwise
     * loading brackets the trip details call, which also hides the seat button while the call
     * runs. The seat-selection event is fired from result.handle.
     */
    fun toSelectSeat() {
        checkFormError()?.let {
            _showErrorDialog.postValue(it)
        } ?: launch {
            _isLoading.postValue(true)
            val result = busRepository.getTripDetails()
            _isLoading.postValue(false)
            result.handle {
                _toSeatSelection.call()
            }
        }
    }

    /**
     * Emits the repository's booking parameter as a one-shot navigation event.
     */
    fun goToPayment() {
        _navigateToConfirmation.value = busRepository.boookingParam
    }
}
