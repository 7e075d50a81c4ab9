/*
 * Holds a bus search form's state (origin, destination, adult count, trip type, departure and
 * return dates) and exposes it to the screen as LiveData, with SingleLiveEvents for one-shot
 * picker and navigation requests. Cities and adult count start from BusRepository, and city
 * changes are written back to it. Setting the origin clears the destination, and the button state
 * is recomputed after each city setter. findAvailableTrips rejects equal city ids, then fetches
 * trips on a coroutine and hands the result to handle.
 */
package id.co.melmeria.user.travel.feature.bus.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.dobFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class LandingBusViewModel(
    private val busRepository: BusRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    companion object {
        /**
         * Upper bound used by addAdult; removeAdult keeps the lower bound at 1.
         */
        const val maxAdult = 4
    }

    private val _isButtonBusEnable = MutableLiveData<Boolean>()
    /**
     * Read once at construction; of these four, only origin and destination are written back to
     * the repository.
     */
    private var _mOrigin: City? = busRepository.org
    private var _mDestination: City? = busRepository.des
    private var _mAdult: Int = busRepository.adult
    private var _mTrip: String? = busRepository.trip
    /**
     * Both start at the current time; init moves departure to tomorrow, and setDepartureDate then
     * pushes the return date forward.
     */
    private var _mDepartureDate: Date = Date()
    private var _mReturnDate: Date = Date()

    private val _adult = MutableLiveData<Int>()
    val adult : LiveData<Int> get() = _adult

    private val _origin = MutableLiveData<City>()
    val origin : LiveData<City> get() = _origin

    private val _destination = MutableLiveData<City>()
    val destination : LiveData<City> get() = _destination

    val isButonBusEnable : LiveData<Boolean> get() = _isButtonBusEnable

    private val _selectDepartCity = SingleLiveEvent<Unit>()
    val selectDepartCity: LiveData<Unit> get() = _selectDepartCity

    private val _selectDestinationCity = SingleLiveEvent<Int>()
    val selectDestinationCity : LiveData<Int> get() = _selectDestinationCity

    internal val _goToAvailableTrips = SingleLiveEvent<Unit>()
    val goToAvailableTrips : LiveData<Unit> get() = _goToAvailableTrips

    private val _departureDate = MutableLiveData<String>()
    val departureDate : LiveData<String> get() = _departureDate

    private val _selectDepartDate = SingleLiveEvent<Triple<Boolean, String, String>>()
    val selectDepartDate : LiveData<Triple<Boolean, String, String>> get() = _selectDepartDate

    init {
        // Departure defaults to tomorrow: if created on day D, departure becomes D+1, and because
        // return (day D) is before it, return becomes D+2.
        val now = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }
        setDepartureDate(now.time)

        now.apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }

        // postValue is used here, while the setters assign value directly and so must run on the
        // main thread.
        _adult.postValue(_mAdult)
        _origin.postValue(_mOrigin)
        _destination.postValue(_mDestination)

        _isButtonBusEnable.postValue(isValid())
    }

    fun setOrigin(origin: City?) {
        _mOrigin = origin
        _origin.value = origin
        busRepository.org = origin

        // Any origin change clears the destination, which leaves the button disabled until a new
        // destination is chosen.
        setDestination(null)

        _isButtonBusEnable.value = isValid()
    }

    fun setDestination(destination: City?) {
        _mDestination = destination
        busRepository.des = destination

        _destination.value = _mDestination

        _isButtonBusEnable.value = isValid()
    }

    // Switch city origin and destination
    fun switchCity() {
        // The swap needs both cities, so the button state stays valid and is not recomputed.
        if (_mOrigin == null) return
        if (_mDestination == null) return

        val tmpCityOrigin = _mOrigin
        val tmpCityDestination = _mDestination
        _mOrigin = tmpCityDestination
        _mDestination = tmpCityOrigin
        _origin.value = _mOrigin
        _destination.value = _mDestination

        busRepository.org = _mOrigin
        busRepository.des = _mDestination
    }

    fun addAdult() {
        // The count stays within 1..maxAdult and is reposted even when unchanged.
        if (_mAdult < maxAdult) _mAdult++
        _adult.postValue(_mAdult)
    }

    fun removeAdult() {
        if (_mAdult > 1) _mAdult--
        _adult.postValue(_mAdult)
    }

    fun isValid(): Boolean {
        // origin and destination are both required
        val isOriginNotEmpty = _mOrigin != null
        val isDestinationNotEmpty = _mDestination != null
        return isOriginNotEmpty && isDestinationNotEmpty
    }

    fun departCityOnClick() {
        _selectDepartCity.call()
    }

    fun destinationCityOnClick() {
        // Sends the origin's id to the destination picker, or 0 when no origin is set.
        _selectDestinationCity.postValue(_mOrigin?.id ?: 0)
    }

    fun departDateOnclick() {
        // The first element is true when the trip is "O"; both dates use the server format.
        _selectDepartDate.postValue(Triple(_mTrip == "O", DateHelper.dateFormatServer.format(_mDepartureDate), DateHelper.dateFormatServer.format(_mReturnDate)))
    }

    fun setDepartureDate(date: Date) {
        _mDepartureDate = date
        _departureDate.postValue(DateHelper.dateFormatView.format(_mDepartureDate))

        // Example: with return on the 8th and a new departure on the 10th, return becomes the
        // 11th; a return on or after departure is kept.
        if (_mReturnDate.before(_mDepartureDate)) {
            _mReturnDate = Calendar.getInstance().apply {
                time = _mDepartureDate
                add(Calendar.DAY_OF_YEAR, 1)
            }.time
        }
    }

    fun findAvailableTrips() {
        // Equal ids show the error dialog and stop before any loading state or request.
        if (_mOrigin?.id == _mDestination?.id) {
            _showErrorDialog.postValue(ErrorWrapper("Pemilihan Terminal Asal dan Tujuan tidak boleh sama"))
            return
        }

        GlobalScope.launch {
            _isLoading.postValue(true)
            // The request uses dobFormat for the departure date, not the view or server format.
            val trips = busRepository.getAvailableTrips(_mOrigin!!, _mDestination!!, dobFormat.format(_mDepartureDate), _mAdult)
            _isLoading.postValue(false)

            // The block given to handle fires the navigation event to the results screen.
            handle(trips) {
                _goToAvailableTrips.call()
            }
        }
    }
}
