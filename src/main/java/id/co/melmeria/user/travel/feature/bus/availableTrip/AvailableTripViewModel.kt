/*
 * Holds the bus trips found for one search and exposes them, along with origin, destination, date
 * and adult count from BusRepository, as LiveData. Trips are read from the repository once into
 * _mAvailableTrips. applyFilter narrows them into _mFilteredAvailableTrips using the selected
 * flags on the shared _mAllListFilter entries, and sortScheduleBy orders that subset with a
 * comparator chain whose first link puts zero-fare trips last. Choosing a trip writes it back to
 * the repository and fires one navigation event.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.model.SimpleListObject
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.util.timeCategory
import id.co.melmeria.util.SingleLiveEvent

class AvailableTripViewModel(private val busRepository: BusRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {

    /**
     * Fetched once at construction; applyFilter always starts over from this full set, so
     * successive filters never compound.
     */
    private val _mAvailableTrips = busRepository.getAvailableTrips()
    private val _mAdult = busRepository.adult
    private val _mOrigin = busRepository.org
    private val _mDestination = busRepository.des
    private val _mDoj = busRepository.doj
    /**
     * The subset currently shown: sortScheduleBy sorts it and applyFilter replaces it, so a sort
     * choice applies to whatever the last filter left.
     */
    private var _mFilteredAvailableTrips: MutableList<AvailableTrip> = mutableListOf()
    /**
     * Flat list of "Section" header entries, each followed by the options of that category keyed
     * by the category name; the selected flag on each option is the whole filter state.
     */
    private val _mAllListFilter: MutableList<SimpleListObject> = mutableListOf()


    private val _availableTrips = MutableLiveData<List<AvailableTrip>>()
    val availableTrips: LiveData<List<AvailableTrip>>
        get() = _availableTrips

    private val _adult = MutableLiveData<Int>()
    val adult: LiveData<Int>
        get() = _adult

    private val _origin = MutableLiveData<City>()
    val origin: LiveData<City>
        get() = _origin
    private val _destination = MutableLiveData<City>()
    val destination: LiveData<City>
        get() = _destination

    private val _toSelectBpDp = SingleLiveEvent<Unit>()
    val toSelectBpDp: LiveData<Unit>
        get() = _toSelectBpDp

    private val _dojPassenger = MutableLiveData<Pair<String, Int>>()
    val dojPassenger: LiveData<Pair<String, Int>>
        get() = _dojPassenger

    private val _toInputPassenger = SingleLiveEvent<Unit>()
    val toInputPassenger: LiveData<Unit>
        get() = _toInputPassenger

    private val _toDetailAvailableTip = SingleLiveEvent<Unit>()
    val toDetailAvailableTrip: LiveData<Unit>
        get() = _toDetailAvailableTip

    private val _onOpenSortDialog = SingleLiveEvent<Unit>()
    val onOpenSortDialog: LiveData<Unit>
        get() = _onOpenSortDialog

    private val _onOpenFilterDialog = SingleLiveEvent<List<SimpleListObject>>()
    val onOpenFilterDialog: LiveData<List<SimpleListObject>>
        get() = _onOpenFilterDialog

    private val _listFilter = MutableLiveData<List<SimpleListObject>>()
    val listFilter: LiveData<List<SimpleListObject>>
        get() = _listFilter

    private val _filterIndicator = MutableLiveData<Boolean>()
    val filterIndicator: LiveData<Boolean>
        get() = _filterIndicator

    init {
        _adult.postValue(_mAdult)
        _origin.postValue(_mOrigin)
        _destination.postValue(_mDestination)
        _dojPassenger.postValue(Pair(_mDoj, _mAdult))
        // Superseded by the sorted post below when both land before the main thread dispatches,
        // since LiveData delivers only the latest posted value.
        _availableTrips.postValue(_mAvailableTrips)
        // Must precede sortScheduleBy, which sorts this list; otherwise the first sorted post
        // would be empty.
        _mFilteredAvailableTrips.addAll(_mAvailableTrips)
        _filterIndicator.value = false
        sortScheduleBy("Harga Terendah")
        // Appends to _mAllListFilter, so it is called only here; a second call would duplicate
        // every entry.
        initFilter()
    }

    /**
     * Narrows the visible options without touching their selected flags; matching is a
     * case-insensitive substring, so "pag" keeps "Pagi", and an empty query shows every entry
     * again.
     */
    fun searchFilter(query: String){
        if(query.isEmpty()){
            _listFilter.value = _mAllListFilter
        }else{
            // section headers are always kept
            _listFilter.value = _mAllListFilter.filter {
                it.key == "Section" || it.value.contains(query, ignoreCase = true)
            }
        }
    }

    /**
     * A trip with more than one boarding or dropping point goes to the point-selection step;
     * otherwise its single points are stored and the flow goes straight to passenger input.
     */
    fun selectSchedule(availableTrips: AvailableTrip) {
        if(availableTrips.boardingTimes.size > 1 || availableTrips.droppingTimes.size > 1){
            busRepository.setSelectedAvailableTrip(availableTrips)
            _toSelectBpDp.call()
        }else{
            busRepository.setSelectedAvailableTrip(availableTrips)
            // Here each list has at most one entry, and indexing [0] needs at least one.
            busRepository.setOriginTerminal(availableTrips.boardingTimes[0])
            busRepository.setDestinationTerminal(availableTrips.droppingTimes?.get(0))
            _toInputPassenger.call()
        }

    }

    fun detailAvailableTrip(availableTrips: AvailableTrip) {
        busRepository.setSelectedAvailableTrip(availableTrips)
        _toDetailAvailableTip.call()
    }

    fun openSortDialog(){
        _onOpenSortDialog.call()
    }

    /**
     * Sorts the current filtered subset; an unrecognised label falls back to fare ascending.
     */
    fun sortScheduleBy(predicate : String){

        // Primary key of every chain: compareValues(false, true) puts trips with a non-zero first
        // fare before those at zero.
        val zeroFareLast = ZeroFareLastComparator()

        // Each comparator consults zeroFareLast first and uses its own key only on a tie, so fares
        // 0, 150000 and 120000 under "Harga Terendah" come out as 120000, 150000, 0.
        val comparator = when(predicate) {
            "Harga Terendah" -> ThenByFareAscending(zeroFareLast)
            "Harga Tertinggi" -> ThenByFareDescending(zeroFareLast)
            "Berangkat Paling Awal" -> ThenByBoardingTimeAscending(zeroFareLast)
            "Berangkat Paling Akhir" -> ThenByBoardingTimeDescending(zeroFareLast)
            "Tiba Paling Awal" -> ThenByDroppingTimeAscending(zeroFareLast)
            "Tiba Paling Akhir" -> ThenByDroppingTimeDescending(zeroFareLast)
            else -> ThenByFareAscendingDefault(zeroFareLast)
        }

        _availableTrips.postValue(_mFilteredAvailableTrips.sortedWith(comparator))
    }

    fun openFilterDialog(){
        // Hands out the list itself, so selections made on these entries are the ones applyFilter
        // reads.
        _onOpenFilterDialog.postValue(_mAllListFilter)
    }

    /**
     * Clears the flags in place and reposts the full list, but the shown trips and the indicator
     * stay as they are until applyFilter runs.
     */
    fun resetFilter(){
        _mAllListFilter.forEach {
            it.selected = false
        }
        _listFilter.postValue(_mAllListFilter)
    }

    fun applyFilter(){

        val anyFilterSelected = _mAllListFilter.any {
            it.selected
        }

        _filterIndicator.postValue(anyFilterSelected)

        // Within a category the selected values are OR-ed; an empty category imposes no
        // restriction, and the chained filters below AND the categories together.
        val selectedBusTypeFilters = _mAllListFilter.filter {
            it.key == "Jenis Bus" && it.selected
        }.map { it.value }

        val selectedPickUpFilters = _mAllListFilter.filter {
            it.key == "Tempat Naik"  && it.selected
        }.map { it.value }

        val selectedDropOffFilters = _mAllListFilter.filter {
            it.key == "Tempat Turun" && it.selected
        }.map { it.value }

        val selectedOperatorFilters = _mAllListFilter.filter {
            it.key == "Operator Bus" && it.selected
        }.map { it.value }

        val selectedTimeFilters = _mAllListFilter.filter {
            it.key == "Waktu" && it.selected
        }.map { it.value }

        val filterTrips = _mAvailableTrips

        val busTypeFiltersTrips = filterTrips.filter {
            selectedBusTypeFilters.isEmpty() || selectedBusTypeFilters.contains(it.busType)
        }

        val operatorFiltersTrips = busTypeFiltersTrips.filter {
            selectedOperatorFilters.isEmpty() || selectedOperatorFilters.contains(it.travels)
        }

        val pickUpFiltersTrips = operatorFiltersTrips.filter {
            // A trip passes if any of its boarding points has a selected name.
            selectedPickUpFilters.isEmpty() || it.boardingTimes.any { b -> selectedPickUpFilters.contains(b.bpName) }
        }

        val dropOffFiltersTrips = pickUpFiltersTrips.filter {
            selectedDropOffFilters.isEmpty() || it.droppingTimes.any { b -> selectedDropOffFilters.contains(b.bpName) }
        }

        val timeFilterTrips = dropOffFiltersTrips.filter {
            // Departure time is bucketed by timeCategory and matched against the Waktu labels.
            selectedTimeFilters.isEmpty() || selectedTimeFilters.contains(it.departureTime.timeCategory())
        }

        val lastFiltered = timeFilterTrips

        // Kept mutable for the next sort; the post below keeps the _mAvailableTrips order until
        // sortScheduleBy runs again.
        _mFilteredAvailableTrips = lastFiltered.toMutableList()

        _availableTrips.postValue(_mFilteredAvailableTrips)

    }

    fun initFilter(){
        _mAllListFilter.add(SimpleListObject("Section", "Jenis Bus"))

        _mAvailableTrips.distinctBy { it.busType }.forEach {
            _mAllListFilter.add(SimpleListObject("Jenis Bus", it.busType))
        }

        _mAllListFilter.add(SimpleListObject("Section", "Waktu"))
        _mAllListFilter.add(SimpleListObject("Waktu", "Pagi"))
        _mAllListFilter.add(SimpleListObject("Waktu", "Siang"))
        _mAllListFilter.add(SimpleListObject("Waktu", "Sore"))
        _mAllListFilter.add(SimpleListObject("Waktu", "Malam"))

        val allPickUpPoint: MutableList<BoardDropTimes> = mutableListOf()

        _mAvailableTrips.forEach { allPickUpPoint.addAll(it.boardingTimes) }

        val allDropOffPoint: MutableList<BoardDropTimes> = mutableListOf()

        _mAvailableTrips.forEach { allDropOffPoint.addAll(it.droppingTimes) }

        _mAllListFilter.add(SimpleListObject("Section", "Tempat Naik"))

        // Boarding points are deduplicated by name across all trips, matching how applyFilter
        // compares bpName.
        allPickUpPoint.distinctBy { it.bpName }.forEach {
            _mAllListFilter.add(SimpleListObject("Tempat Naik", it.bpName))
        }
        _mAllListFilter.add(SimpleListObject("Section", "Tempat Turun"))

        allDropOffPoint.distinctBy { it.bpName }.forEach {
            _mAllListFilter.add(SimpleListObject("Tempat Turun", it.bpName))
        }
        _mAllListFilter.add(SimpleListObject("Section", "Operator Bus"))

        _mAvailableTrips.distinctBy { it.travels }.forEach {
            _mAllListFilter.add(SimpleListObject("Operator Bus", it.travels))
        }
        _listFilter.value = _mAllListFilter
    }

}
