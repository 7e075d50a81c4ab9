/*
 * Holds the state of the train passenger-entry screen. Trip type, counts, route and the chosen
 * schedules are read once from TrainRepository when the ViewModel is built, and display strings
 * are derived from them at the same time. It keeps a working list of PassengerInfo, with one slot
 * per adult followed by one per infant. Each edit replaces a slot, writes the whole list back to
 * the repository and republishes it. btnNextEnable re-checks the form and the seats on every
 * republish. toSeatSelection validates the form, stores the passengers, fetches seats in a
 * coroutine and then fires navigation, while goToPayment stores the passengers and emits the
 * booking parameters.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.PassengerType
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getReadableTimeFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InputPassengerViewModel(
    private val trainRepository: TrainRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    val trip = trainRepository.trip
    val adult = trainRepository.adult
    val infant = trainRepository.infant
    val origin = trainRepository.org
    val destination = trainRepository.des

    val departDate = trainRepository.departDate
    val returnDate = trainRepository.returnDate
    val selectedDep = trainRepository.selectedDep
    val selectedRet = trainRepository.selectedRet

    /**
     * Computed once from the counts. For example, 2 adults and 1 infant give 3, which equals the
     * size of _mPassengers after init.
     */
    val totalPassenger = adult + infant

    /**
     * These strings and the durations and times below are built only once, at construction, so
     * later changes to selectedDep or selectedRet in the repository are not reflected here.
     */
    val classDepart = "${selectedDep?.fare?.classTrain} (${selectedDep?.fare?.subClass})"
    val classReturn = "${selectedRet?.fare?.classTrain} (${selectedRet?.fare?.subClass})"
    val departDuration = DateHelper.calculateTimeDifference(
        DateHelper.parseDate(selectedDep?.timeDepart ?: "", "yyyy-MM-dd HH:mm"),
        DateHelper.parseDate(selectedDep?.timeArrive ?: "", "yyyy-MM-dd HH:mm")
    )

    val returnDuration = DateHelper.calculateTimeDifference(
        DateHelper.parseDate(selectedRet?.timeDepart ?: "", "yyyy-MM-dd HH:mm"),
        DateHelper.parseDate(selectedRet?.timeArrive ?: "", "yyyy-MM-dd HH:mm")
    )

    val departTime = getReadableTimeFormat().format(DateHelper.parseDate(selectedDep?.timeDepart ?: "", "yyyy-MM-dd HH:mm"))
    val arrivalTime = getReadableTimeFormat().format(DateHelper.parseDate(selectedDep?.timeArrive ?: "", "yyyy-MM-dd HH:mm"))
    val rDepartTime = getReadableTimeFormat().format(DateHelper.parseDate(selectedRet?.timeDepart ?: "", "yyyy-MM-dd HH:mm"))
    val rArrivalTime = getReadableTimeFormat().format(DateHelper.parseDate(selectedRet?.timeArrive ?: "", "yyyy-MM-dd HH:mm"))

    val departDateNoYear = DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(selectedDep?.timeDepart?:"", "yyyy-MM-dd HH:mm"))
    val arrivalDateNoYear = DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(selectedDep?.timeArrive?:"", "yyyy-MM-dd HH:mm"))
    val rDepartDateNoYear = DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(selectedRet?.timeDepart?:"", "yyyy-MM-dd HH:mm"))
    val rArrivalDateNoYear = DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(selectedRet?.timeArrive?:"", "yyyy-MM-dd HH:mm"))

    /**
     * Start as the repository values and are overwritten with the seat response's totals inside
     * toSeatSelection.
     */
    var totalAmount = trainRepository.totalAmount
    var admin = trainRepository.admin

    /**
     * When true, setContactPerson also copies the contact's first name, last name and phone into
     * passenger slot 0.
     */
    var checkAddPassenger = false

    private var seatJob: Job? = null

    /**
     * The working list that all edits change. _passengers is posted this same list object, so
     * observers hold a reference to the list that is still being changed.
     */
    private val _mPassengers = mutableListOf<PassengerInfo>()
    private val _passengers = MutableLiveData<List<PassengerInfo>>()
    val passengers: LiveData<List<PassengerInfo>> = _passengers

    private var _mContactPerson: Passenger? = null
    private val _contactPerson = MutableLiveData<Passenger>()
    val contactPerson: LiveData<Passenger> = _contactPerson

    private val _inputContactPerson = SingleLiveEvent<Unit>()
    val inputContactPerson: LiveData<Unit> = _inputContactPerson

    internal val _toSeatSelection = SingleLiveEvent<Unit>()
    val toSeatSelection: LiveData<Unit> = _toSeatSelection

    private val _toDetailDepart = SingleLiveEvent<TrainSchedule>()
    val toDetailDepart: LiveData<TrainSchedule> = _toDetailDepart

    private val _toDetailReturn = SingleLiveEvent<TrainSchedule>()
    val toDetailReturn: LiveData<TrainSchedule> = _toDetailReturn

    private val _navigateToConfirmation = SingleLiveEvent<HashMap<String, String>>()
    val navigateToConfirmation: LiveData<HashMap<String, String>> = _navigateToConfirmation

    /**
     * Only _passengers is a source, so changing the contact person alone does not re-evaluate the
     * button until the passenger list is posted again.
     */
    val btnNextEnable: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(_passengers) {
            this.value = checkFormError() == null && checkSeat()
        }
    }

    init {
        // The contact person is loaded before the list is posted, so the first btnNextEnable
        // evaluation already sees it.
        _mContactPerson = trainRepository.contactPerson
        _contactPerson.postValue(_mContactPerson)
        initPassengerInfo()
        _passengers.postValue(_mPassengers)

    }

    /**
     * Adds adults first, then infants. For example, adult=2 and infant=1 give [ADULT, ADULT,
     * INFANT], so slot 0 is an adult whenever adult > 0. Calling this again appends a second set
     * of blank slots.
     */
    fun initPassengerInfo() {

        (0 until adult).forEach { _ ->
            val tmp = PassengerInfo(
                passengerType = PassengerType.ADULT,
                passenger = Passenger()
            )
            _mPassengers.add(tmp)
        }

        (0 until infant).forEach { _ ->
            val tmp = PassengerInfo(
                passengerType = PassengerType.INFANT,
                passenger = Passenger()
            )
            _mPassengers.add(tmp)
        }
    }


    fun fillContactPerson() {
        _inputContactPerson.call()
    }

    fun setContactPerson(passenger: Passenger) {
        _mContactPerson = passenger
        _contactPerson.postValue(passenger)
        if (checkAddPassenger) assignToPassenger()
    }

    fun assignToPassenger() {
        // Copying into a local val lets the null check hold for the block. Slot 0 keeps all its
        // other fields through copy. An empty passenger list makes the index access throw.
        val contact = _mContactPerson
        contact?.let { passenger ->
            addPassenger(0, _mPassengers[0].passenger.copy(
                firstName = passenger.firstName,
                lastName = passenger.lastName,
                phoneNumber = passenger.phoneNumber
            ))
        }
    }

    /**
     * The index must be within the list bounds. toList() stores a snapshot in the repository
     * rather than the working list itself.
     */
    fun addPassenger(index: Int, passenger: Passenger) {
        //set passenger
        _mPassengers[index] = _mPassengers[index].copy(passenger = passenger)

        //save to repository
        trainRepository.setPassengerInfo(_mPassengers.toList()) //save

        //post
        _passengers.postValue(_mPassengers)
    }

    /**
     * The passenger loop stops at the first failure. The contact check runs afterwards and can
     * overwrite that error, so a contact-person problem wins over a passenger problem.
     */
    fun checkFormError(): ErrorWrapper? {
        var error: ErrorWrapper? = null

        //cek passenger complete
        for (passenger in _mPassengers) {
            when (passenger.passengerType) {

                PassengerType.ADULT -> {

                    // An adult is complete only with a title, a non-empty full name, an identity
                    // number and a phone number.
                    val check = passenger.passenger.run {
                        (title.isNullOrEmpty().not() && fullName.isNotEmpty() && identityNumber.isNullOrEmpty().not() && phoneNumber.isNullOrEmpty().not())
                    }

                    if (check.not()) {
                        error = ErrorWrapper(R.string.kai_incomplete_data)
                        break
                    }

                    //check duplicate passenger
                    val check2 = _mPassengers.filter {
                        it.passengerType == PassengerType.ADULT && (it.passenger.fullName.equals(passenger.passenger.fullName, true) || it.passenger.identityNumber.equals(passenger.passenger.identityNumber, true))
                    }

                    // The filter also matches the passenger itself, so a size above 1 means
                    // another adult shares the full name or the identity number, compared
                    // case-insensitively. For example, two adults whose names differ only in
                    // letter case give a size of 2.
                    if (check2.size > 1) {
                        error = ErrorWrapper(R.string.ticket_same_name_passenger)
                        break
                    }

                }

                PassengerType.INFANT -> {

                    val check = passenger.passenger.run {
                        (fullName.isNotEmpty() && birthDate.isNullOrEmpty().not())
                    }

                    if (check.not()) {
                        error = ErrorWrapper(R.string.kai_incomplete_data)
                        break
                    }

                    //check duplicate passenger
                    val check2 = _mPassengers.filter {
                        // Unlike the adult check, this matches passengers of any type that have
                        // both the same full name and the same birth date.
                        it.passenger.fullName.equals(passenger.passenger.fullName, true) && it.passenger.birthDate.equals(passenger.passenger.birthDate, true)
                    }

                    if (check2.size > 1) {
                        error = ErrorWrapper(R.string.ticket_same_name_passenger)
                        break
                    }
                }

                else -> {
                    //do nothing
                }
            }
        }


        // The contact must have a first name, an email and a phone number. A null contact fails
        // through the elvis branch.
        _mContactPerson?.run {
            if (firstName.isNullOrEmpty() || email.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
                error = ErrorWrapper(R.string.bus_input_data)
            }
        } ?: kotlin.run {
            error = ErrorWrapper(R.string.bus_input_data)
        }

        return error
    }

    /**
     * Infants are skipped. seatRet is required only when trip equals "R".
     */
    fun checkSeat(): Boolean {
        //return false if a seat is not yet filled

        _mPassengers.forEach {

            //check seat
            when {
                it.passengerType == PassengerType.ADULT && it.seat == null -> {
                    return false
                }

                it.passengerType == PassengerType.ADULT && trip == "R" && it.seatRet == null -> {
                    return false
                }

                else -> {
                    //do nothing
                }

            }
        }

        return true
    }


    /* Navigation */
    fun detailDepartClick() {
        _toDetailDepart.postValue(selectedDep)
    }

    fun detailReturnClick() {
        _toDetailReturn.postValue(selectedRet)
    }

    fun toSeatSelection() {
        val check = checkFormError()
        if (check == null) {
            //input data to repository
            trainRepository.setPassengerInfo(_mPassengers.toList())

            //call api first
            seatJob?.cancel()
            seatJob = GlobalScope.launch {
                _isLoading.postValue(true)
                val result = trainRepository.getSeat()
                _isLoading.postValue(false)
                // Inside handle's block, the totals from the seat response replace totalAmount and
                // admin before navigation is fired.
                handle(result) {
                    totalAmount = it.totalAmount.toInt()
                    admin = it.admin.toInt()
                    //navigate
                    _toSeatSelection.call()
                }
            }

        } else {
            _showErrorDialog.postValue(check)
        }
    }

    fun refreshPassengerInfo() {

        // Replaces every local edit with the list stored in the repository. Posting then
        // re-evaluates btnNextEnable, including checkSeat.
        _mPassengers.clear()
        _mPassengers.addAll(trainRepository.passengersInfo)
        _passengers.postValue(_mPassengers)

    }

    fun goToPayment() {

        //put data passenger
        trainRepository.setPassengerInfo(_mPassengers.toList())
        _navigateToConfirmation.postValue(trainRepository.bookingIssuedParam())

    }

    override fun onCleared() {
        // Stops a seat request that is still running when the ViewModel is destroyed.
        seatJob?.cancel()
        super.onCleared()
    }
}
