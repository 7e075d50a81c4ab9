/*
 * Holds the state of a train search form: origin and destination stations, adult and infant
 * counts, trip type, and departure and return dates. Most fields live twice: a private variable
 * that the logic reads, and a LiveData that the view observes, which is posted after the variable
 * changes. Stations, counts and trip start from the values held by TrainRepository, and accepted
 * station changes are written back to it. Click handlers emit one-shot events that the view turns
 * into pickers or navigation. findScheduleClick sends the current variables to
 * TrainRepository.getSchedule and then signals navigation.
 */
package id.co.melmeria.user.travel.feature.train.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.dobFormat

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LandingTrainViewModel(val trainRepository: TrainRepository,
                            userRepository: UserRepository) : BaseViewModel(userRepository) {

    private val _origin = MutableLiveData<Station>()
    private val _destination = MutableLiveData<Station>()
    private val _adult = MutableLiveData<Int>()
    private val _infant = MutableLiveData<Int>()
    private val _trip = MutableLiveData<String>()
    private val _departureDate = MutableLiveData<String>()
    private val _returnDate = MutableLiveData<String>()
    private val _isButtonTrainEnable = MutableLiveData<Boolean>()

    val selectDepartStation get() = _selectDepartStation as LiveData<Unit>
    private val _selectDepartStation = SingleLiveEvent<Unit>()

    val selectReturnStation get() = _selectReturnStation as LiveData<Unit>
    private val _selectReturnStation = SingleLiveEvent<Unit>()

    /**
     * The Triple carries whether the trip is "R", then the departure date and the return date,
     * both in DateHelper.dateFormatServer format.
     */
    val selectDepartDate get() = _selectDepartDate as LiveData<Triple<Boolean, String, String>>
    private val _selectDepartDate = SingleLiveEvent<Triple<Boolean, String, String>>()

    val selectReturnDate get() = _selectReturnDate as LiveData<Triple<Boolean, String, String>>
    private val _selectReturnDate = SingleLiveEvent<Triple<Boolean, String, String>>()

    val goToSchedule get() = _goToSchedule as LiveData<Unit>
    private val _goToSchedule = SingleLiveEvent<Unit>()


    val origin get() = _origin as LiveData<Station>
    val destination get() = _destination as LiveData<Station>
    val adult get() = _adult as LiveData<Int>
    val infant get() = _infant as LiveData<Int>
    val trip get() = _trip as LiveData<String>
    val departureDate get() = _departureDate as LiveData<String>
    val returnDate get() = _returnDate as LiveData<String>
    val isButonTrainEnable get() = _isButtonTrainEnable as LiveData<Boolean>

    /**
     * Seeded from the repository, so earlier selections stored there reappear. Only the station
     * setters write back; counts and trip are not written back here.
     */
    private var _mOrigin: Station? = trainRepository.org
    private var _mDestination: Station? = trainRepository.des
    private var _mAdult: Int = trainRepository.adult
    private var _mInfant: Int = trainRepository.infant
    private var _mTrip: String = trainRepository.trip

    /**
     * Both dates are replaced in init before anything reads them.
     */
    private var _mDepartureDate: Date = Date()
    private var _mReturnDate: Date = Date()

    /**
     * Departure becomes tomorrow and return the day after. For example, if today is the 10th,
     * setDepartureDate(11th) already moves the return date to the 12th, because the initial return
     * date is now and lies before the 11th. The explicit setReturnDate(12th) then sets the same
     * day.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        setDepartureDate(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        setReturnDate(calendar.time)

        // postValue hands the value to the main thread, so these LiveData may still read as empty
        // right after construction.
        _origin.postValue(_mOrigin)
        _destination.postValue(_mDestination)
        _trip.postValue(_mTrip)
        _adult.postValue(_mAdult)
        _infant.postValue(_mInfant)
        _isButtonTrainEnable.postValue(isValid())
    }

    fun setOrigin(origin: Station) {
        // A station with the same code as the destination is rejected with a dialog, and the
        // previous origin stays in place.
        if(origin.code == _mDestination?.code) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.kai_dialog_city_or_station_cannot_same))
        } else {
            _mOrigin = origin
            trainRepository.setOrigin(origin)
            _origin.postValue(_mOrigin)
        }
        // Validity is reposted even when the change was rejected.
        _isButtonTrainEnable.postValue(isValid())
    }

    fun setDestination(destination: Station) {

        if(destination.code == _mOrigin?.code) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.kai_dialog_city_or_station_cannot_same))
        } else {
            _mDestination = destination
            trainRepository.setDestination(destination)
            _destination.postValue(_mDestination)
        }

        _isButtonTrainEnable.postValue(isValid())

    }



    /**
     * Upper limits for the passenger counters.
     */
    companion object {
        const val maxAdult = 4
        const val maxInfant = 4
    }

    /**
     * The adult count stops at maxAdult but is reposted anyway. validateInfant reruns because the
     * infant limit depends on the adult count.
     */
    fun addAdult() {
        if (_mAdult < maxAdult) {
            _mAdult++
        }
        _adult.postValue(_mAdult)
        validateInfant()

    }

    /**
     * Adults never drop below 1. Going from 2 adults and 2 infants to 1 adult posts the infant
     * error and disables the button.
     */
    fun removeAdult() { if (_mAdult > 1) _mAdult-- ; _adult.postValue(_mAdult); validateInfant() }

    /**
     * Unlike the other counters, nothing is posted when the infant count is already at maxInfant.
     */
    fun addInfant() { if (_mInfant < maxInfant) { _mInfant++; _infant.postValue(_mInfant); validateInfant() } }

    fun removeInfant() { if (_mInfant > 0) _mInfant-- ; _infant.postValue(_mInfant); validateInfant() }

    /**
     * A null value clears the error shown under the infant counter.
     */
    private val _infantError = MutableLiveData<ErrorWrapper?>()
    val infantError get() = _infantError as LiveData<ErrorWrapper?>
    fun validateInfant() {
        if (_mInfant > _mAdult) {
            _infantError.postValue(ErrorWrapper(R.string.kai_info_infant_count_over))
        } else {
            _infantError.postValue(null)
        }
        _isButtonTrainEnable.postValue(isValid())
    }

    /**
     * Swaps only the local values and their LiveData; the repository and the button state are not
     * touched.
     */
    fun switchStation() {

        val old = _mOrigin
        _mOrigin = _mDestination
        _mDestination = old

        _origin.postValue(_mOrigin)
        _destination.postValue(_mDestination)

    }

    /**
     * The formatted return date is reposted so a view that shows or hides it can refresh after the
     * trip type changes.
     */
    fun setTrip(trip: String) {
        _mTrip = trip
        _trip.postValue(_mTrip)

        _returnDate.postValue(DateHelper.dateFormatView.format(_mReturnDate))
        _isButtonTrainEnable.postValue(isValid())
    }

    fun penumpangDewasaInfoClick() {
        _showErrorDialog.postValue(
            ErrorWrapper(R.string.kai_info_adult_passenger))
    }

    fun departStationOnclick() {
        _selectDepartStation.call()
    }

    fun returnStationOnclick() {
        _selectReturnStation.call()
    }

    /**
     * The dates use the server format, not the view format posted to departureDate and returnDate.
     */
    fun departDateOnclick() {
        _selectDepartDate.postValue(
            Triple(
                _mTrip == "R",
                DateHelper.dateFormatServer.format(_mDepartureDate),
                DateHelper.dateFormatServer.format(_mReturnDate)
            )
        )
    }

    fun returnDateOnclick() {
        _selectReturnDate.postValue(
            Triple(
                _mTrip == "R",
                DateHelper.dateFormatServer.format(_mDepartureDate),
                DateHelper.dateFormatServer.format(_mReturnDate)
            )
        )
    }


    /**
     * Both stations are force-unwrapped, so this relies on the button being enabled only when
     * isValid is true. The return date is sent whatever the trip type. The launch runs on
     * GlobalScope rather than a scope tied to this ViewModel.
     */
    fun findScheduleClick() {

        GlobalScope.launch {
            _isLoading.postValue(true)
            val resp = trainRepository.getSchedule(_mOrigin!!, _mDestination!!, dobFormat.format(_mDepartureDate), dobFormat.format(_mReturnDate), _mTrip, _mAdult, 0, _mInfant)
            _isLoading.postValue(false)
            handle(resp) {
                _goToSchedule.call()
            }
        }

    }

    /**
     * A return date earlier than the new departure moves to the day after it: a return on the 12th
     * and a departure set to the 15th give a return on the 16th. Equal dates are left unchanged
     * because before is strict.
     */
    fun setDepartureDate(date: Date) {
        _mDepartureDate = date
        _departureDate.postValue(DateHelper.dateFormatView.format(_mDepartureDate))
        if (_mReturnDate.before(_mDepartureDate)) {
            val calendar = Calendar.getInstance()
            calendar.time = _mDepartureDate
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            setReturnDate(calendar.time)
        }
    }

    /**
     * No check against the departure date is made here.
     */
    fun setReturnDate(date: Date) {
        _mReturnDate = date
        _returnDate.postValue(DateHelper.dateFormatView.format(_mReturnDate))
    }

    /**
     * True only when both stations are set and infants do not outnumber adults.
     */
    fun isValid(): Boolean {
        return (_mOrigin != null && _mDestination != null) && _mInfant <= _mAdult
    }
}
