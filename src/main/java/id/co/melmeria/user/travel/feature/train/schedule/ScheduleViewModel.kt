/*
 * Drives a train schedule list screen for either the outbound or the return leg, reading trip
 * type, passenger counts, stations, date and schedules from TrainRepository once at construction.
 * The init block publishes those values to LiveData, builds the filter options and emits the list
 * sorted by lowest price. applyFilter narrows the full schedule list into _mFilteredSchedule, and
 * sortScheduleBy orders whatever that filtered list holds. selectSchedule writes the choice back
 * to the repository and fires a SingleLiveEvent that decides the next screen.
 */
package id.co.melmeria.user.travel.feature.train.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.SimpleListObject
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getHours

import java.util.Calendar
import java.util.Date

/**
 * The mode value decides which leg every repository-derived field below describes.
 */
class ScheduleViewModel(
    val mode: Int,
    val trainRepository: TrainRepository,
    userRepository: UserRepository
) :
    BaseViewModel(userRepository) {

    companion object {
        const val MODE_DEPART = 0x01
        const val MODE_RETURN = 0x02
    }

    //region Private Variable
    private val _mDepartSchedule: List<TrainSchedule> = trainRepository.departSchedules
    private val _mReturnSchedule: List<TrainSchedule> = trainRepository.returnSchedules
    private val _mTrip: String = trainRepository.trip
    private val _mAdult: Int = trainRepository.adult
    private val _mInfant: Int = trainRepository.infant
    /**
     * Any mode other than MODE_DEPART swaps the stations, so with org A and des B a return screen
     * shows B to A.
     */
    private val _mOrigin: Station? = if (mode == MODE_DEPART) trainRepository.org else trainRepository.des
    private val _mDestination: Station? = if (mode == MODE_DEPART) trainRepository.des else trainRepository.org
    private val _mDepartDate: String = if (mode == MODE_DEPART) trainRepository.departDate else trainRepository.returnDate
    private val _mSchedules: List<TrainSchedule> = if (mode == MODE_DEPART) _mDepartSchedule else _mReturnSchedule
    /**
     * Replaced by each applyFilter call. It starts as every schedule of the current leg.
     */
    private var _mFilteredSchedule: MutableList<TrainSchedule> = mutableListOf()
    /**
     * This is one flat list in which each "Section" row is followed by option rows whose key
     * repeats that section's title. The filter logic reads only the option rows.
     */
    private val _mListFilter: MutableList<SimpleListObject> = mutableListOf()
    //endregion

    //region LiveData
    private val _schedules: MutableLiveData<List<TrainSchedule>> = MutableLiveData()
    val schedules: LiveData<List<TrainSchedule>> = _schedules

    private val _toReturnSelection: SingleLiveEvent<Unit> = SingleLiveEvent()
    val toReturnSelection: LiveData<Unit> = _toReturnSelection

    private val _toDetailSchedule: SingleLiveEvent<TrainSchedule> = SingleLiveEvent()
    val toDetailSchedule: LiveData<TrainSchedule> = _toDetailSchedule

    private val _toInputPassenger: SingleLiveEvent<Unit> = SingleLiveEvent()
    val toInputPassenger: LiveData<Unit> = _toInputPassenger

    private val _adult: MutableLiveData<Int> = MutableLiveData()
    val adult: LiveData<Int> = _adult
    private val _infant: MutableLiveData<Int> = MutableLiveData()
    val infant: LiveData<Int> = _infant
    private val _origin: MutableLiveData<Station> = MutableLiveData()
    val origin: LiveData<Station> = _origin
    private val _destination: MutableLiveData<Station> = MutableLiveData()
    val destination: LiveData<Station> = _destination
    private val _trip: MutableLiveData<String> = MutableLiveData()
    val trip: LiveData<String> = _trip

    private val _onOpenSortDialog: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onOpenSortDialog: LiveData<Unit> = _onOpenSortDialog
    private val _onOpenFilterDialog: SingleLiveEvent<List<SimpleListObject>> = SingleLiveEvent()
    val onOpenFilterDialog: LiveData<List<SimpleListObject>> = _onOpenFilterDialog

    /**
     * This pairs the date string with the total passenger count, for example 2 adults and 1 infant
     * give 3.
     */
    private val _departDate: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    val departDate: LiveData<Pair<String, Int>> = _departDate

    private val _selectedDepartDate: MutableLiveData<Date> = MutableLiveData()
    val selectedDepartDate: LiveData<Date> = _selectedDepartDate

    private val _listFilter: MutableLiveData<List<SimpleListObject>> = MutableLiveData()
    val listFilter: LiveData<List<SimpleListObject>> = _listFilter

    private val _filterIndicator: MutableLiveData<Boolean> = MutableLiveData()
    val filterIndicator: LiveData<Boolean> = _filterIndicator
    //endregion

    init {
        _adult.postValue(_mAdult)
        _infant.postValue(_mInfant)
        _origin.postValue(_mOrigin)
        _destination.postValue(_mDestination)
        _trip.postValue(_mTrip)
        _departDate.postValue(Pair(_mDepartDate, _mAdult + _mInfant))
        _mFilteredSchedule.addAll(_mSchedules)
        // Setting value directly, unlike the posted values around it, requires this constructor to
        // run on the main thread, as LiveData requires for setValue.
        _filterIndicator.value = false
        // Only MODE_RETURN posts this date, so a mode value that is neither constant swaps the
        // stations above but gets no selected date.
        if (mode == MODE_RETURN) {
            _selectedDepartDate.postValue(DateHelper.parseDate(trainRepository.selectedDep?.timeArrive ?: "", "yyyy-MM-dd HH:mm"))
        }
        initFilter()
        // Because initFilter has already run, the first emitted list is the unfiltered schedules
        // sorted by lowest price.
        sortScheduleBy("Harga Terendah")
    }

    fun selectSchedule(trainSchedule: TrainSchedule) {
        // A "O" trip has no return leg, so it goes straight to passenger input. Other trips go
        // through return selection first.
        if (_mTrip == "O") {
            trainRepository.selectedDep = trainSchedule
            _toInputPassenger.call()
        } else {
            if (mode == MODE_DEPART) {
                trainRepository.selectedDep = trainSchedule
                _toReturnSelection.call()
            } else {
                trainRepository.selectedRet = trainSchedule
                _toInputPassenger.call()
            }

        }
    }

    fun sortScheduleBy(predicate: String) {
        // The cutoff for the second sort key is now when departing, and the chosen outbound
        // train's arrival time when returning.
        val departDate = if (mode == MODE_DEPART) {
            Date()
        } else {
            DateHelper.parseDate(trainRepository.selectedDep?.timeArrive ?: "", "yyyy-MM-dd HH:mm")
        }

        // Schedules with seats left come first, then those departing at or after the limit date
        val comparator1: Comparator<TrainSchedule> = compareBy {
            // Boolean keys sort false before true, so trains with seats come first. For example, a
            // sold-out 08:00 train ranks below an open train that has already left.
            it.fare.seatAvailable.toInt() == 0
        }
        val comparator2: Comparator<TrainSchedule> = comparator1.thenBy {
            DateHelper.parseDate(it.timeDepart, "yyyy-MM-dd HH:mm").before(departDate)
        }
        val comparator: Comparator<TrainSchedule> = when (predicate) {
            "Tiba Paling Akhir" -> comparator2.thenByDescending {
                // Times in "yyyy-MM-dd HH:mm" form compare as strings in chronological order, so
                // plain string ordering works here.
                it.timeArrive
            }
            "Tiba Paling Awal" -> comparator2.thenBy {
                it.timeArrive
            }
            "Berangkat Paling Akhir" -> comparator2.thenByDescending {
                it.timeDepart
            }
            "Berangkat Paling Awal" -> comparator2.thenBy {
                it.timeDepart
            }
            "Harga Terendah" -> comparator2.thenBy {
                it.fare.priceAdt
            }
            "Harga Tertinggi" -> comparator2.thenByDescending {
                it.fare.priceAdt
            }
            else -> comparator2.thenBy {
                it.fare.priceAdt
            }
        }

        // sortedWith returns a new list and leaves the filtered list's own order unchanged.
        _schedules.postValue(_mFilteredSchedule.sortedWith(comparator))
    }

    /**
     * This appends to _mListFilter without clearing it, so calling it again after init would
     * duplicate every section.
     */
    fun initFilter() {

        _mListFilter.add(SimpleListObject("Section", "Jenis Kelas"))
        val setA = mutableSetOf<String>()
        // Set.add returns false for a repeat, so this keeps the first schedule of each class in
        // first-seen order. For example, Eksekutif, Ekonomi, Eksekutif yield two rows.
        _mSchedules.filter {
            setA.add(it.fare.classTrain)
        }.forEach {
            _mListFilter.add(SimpleListObject("Jenis Kelas", it.fare.classTrain))
        }

        _mListFilter.add(SimpleListObject("Section", "Waktu"))
        _mListFilter.add(SimpleListObject("Waktu", "Pagi"))
        _mListFilter.add(SimpleListObject("Waktu", "Siang"))
        _mListFilter.add(SimpleListObject("Waktu", "Sore"))
        _mListFilter.add(SimpleListObject("Waktu", "Malam"))

        _mListFilter.add(SimpleListObject("Section", "Nama Kereta"))
        val setB = mutableSetOf<String>()
        _mSchedules.filter {
            setB.add(it.trainName)
        }.forEach {
            _mListFilter.add(SimpleListObject("Nama Kereta", it.trainName))
        }

        _listFilter.value = _mListFilter

    }

    /**
     * This always starts from the full schedule list. Options in one section combine with OR,
     * sections combine with AND, and a section with nothing selected does not restrict.
     */
    fun applyFilter() {
        // The indicator is true as soon as any option in any section is selected.
        _filterIndicator.postValue(_mListFilter.any {
            it.selected
        })
        val classFilters = _mListFilter.filter {
            it.key == "Jenis Kelas" && it.selected
        }.map {
            it.value
        }
        val trainFilters = _mListFilter.filter {
            it.key == "Nama Kereta" && it.selected
        }.map {
            it.value
        }
        val timeFilters = _mListFilter.filter {
            it.key == "Waktu" && it.selected
        }.map {
            it.value
        }
        val schedule = _mSchedules.filter {
            if (classFilters.isEmpty()) return@filter true
            classFilters.contains(it.fare.classTrain)
        }.filter {
            if (trainFilters.isEmpty()) return@filter true
            trainFilters.contains(it.trainName)
        }.filter {
            if (timeFilters.isEmpty()) return@filter true
            // takeLast(5) cuts "HH:mm" out of "yyyy-MM-dd HH:mm", so only the clock time decides
            // the bucket.
            val date = DateHelper.parseDate(it.timeDepart.takeLast(5), "HH:mm")
            val calendar = Calendar.getInstance()
            calendar.time = date
            timeFilters.contains(calendar.timeCategory())
        }.toMutableList()

        _mFilteredSchedule = schedule

        // The posted list is in repository order, so the current sort is lost until sortScheduleBy
        // runs again.
        _schedules.postValue(schedule)
    }

    fun addFilter() {
    }

    /**
     * Selections are cleared, but the shown list and the indicator stay as they were until
     * applyFilter runs.
     */
    fun resetFilter() {
        _mListFilter.forEach {
            it.selected = false
        }
        _listFilter.postValue(_mListFilter)
    }

    fun openSortDialog() {
        _onOpenSortDialog.call()
    }

    fun openFilterDialog() {
        // The posted value is the same mutable list instance that applyFilter reads.
        _onOpenFilterDialog.postValue(_mListFilter)
    }

    fun detailOnClick(trainSchedule: TrainSchedule) {
        _toDetailSchedule.postValue(trainSchedule)
    }

    /**
     * Hours 0–9 map to Pagi, 10–13 to Siang, 14–17 to Sore and 18–23 to Malam, so 13:59 is Siang
     * and 14:00 is Sore. These labels match the Waktu option values. Any other hour falls back to
     * Pagi.
     */
    fun Calendar.timeCategory(): String = when {
        0 <= this.getHours() && this.getHours() < 10 -> "Pagi"
        10 <= this.getHours() && this.getHours() < 14 -> "Siang"
        14 <= this.getHours() && this.getHours() < 18 -> "Sore"
        18 <= this.getHours() && this.getHours() < 24 -> "Malam"
        else -> "Pagi"
    }
}
