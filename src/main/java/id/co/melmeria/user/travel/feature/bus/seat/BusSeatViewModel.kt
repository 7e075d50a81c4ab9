/*
 * Builds lower and upper seat-map decks from trip data held in BusRepository and tracks which seat
 * each passenger takes. At construction it marks the first passenger as the one choosing and fills
 * both grids. It then publishes the lower deck, the fare filter list and whether an upper deck
 * exists. selectSeat moves the choosing passenger's seat, showDeck switches decks, and save writes
 * back only once every passenger has a seat.
 */
package id.co.melmeria.user.travel.feature.bus.seat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import id.co.melmeria.user.travel.commons.data.model.BusSeat
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.util.ErrorWrapper

class BusSeatViewModel(
    private val busRepository: BusRepository,
    userRepository: UserRepository
): BaseViewModel(userRepository) {

    companion object {
        val NUM_ROWS = 6
        val NUM_COLUMNS = 16
    }

    private val _mSelectedAvailableTrip = busRepository.selectedAvailableTrip
    private val _mTripdetail = busRepository.tripDetail
    private val _mPassengerSeat = busRepository.passengersSeat
    val travels = _mSelectedAvailableTrip?.travels ?: ""

    private val _selectedAvailableTrip = MutableLiveData<AvailableTrip?>()
    val selectedAvailableTrip : LiveData<AvailableTrip?> = _selectedAvailableTrip

    /**
     * Each deck has 96 slots indexed through transpose. Slots left null stay as empty gaps in the
     * map.
     */
    private val _lowerDeck: MutableList<Any?> = MutableList<Any?>(NUM_ROWS * NUM_COLUMNS) { null }
    private val _upperDeck: MutableList<Any?> = MutableList<Any?>(NUM_ROWS * NUM_COLUMNS) { null }


    private val _passengersSeat = MutableLiveData<List<BusPassengerInfo>>()
    val passengerSeat: LiveData<List<BusPassengerInfo>> = _passengersSeat

    private val _seatsLayout = MutableLiveData<List<Any?>>()
    val seatsLayout: LiveData<List<Any?>> = _seatsLayout

    private val _tabDeckVisibility = MutableLiveData<Boolean>()
    val tabDeckVisibility : LiveData<Boolean> = _tabDeckVisibility

    private val _listFilter = MutableLiveData<List<Int>>()
    val listFilter: LiveData<List<Int>> = _listFilter

    private val _returnValue = MutableLiveData<List<BusPassengerInfo>>()
    val returnValue: LiveData<List<BusPassengerInfo>> = _returnValue

    val leftHandDrive = _mSelectedAvailableTrip?.leftHandDrive ?: false
    private var _isLowerDeck = true

    init {
        _selectedAvailableTrip.value = _mSelectedAvailableTrip
        _mPassengerSeat.forEach { it.selected = false }
        // first() throws on an empty passenger list, so at least one passenger is required. The
        // flagged passenger is the one selectSeat assigns seats to.
        _mPassengerSeat.first().selected = true
        _passengersSeat.value = _mPassengerSeat
        seatMapping()
    }

    fun selectSeat(busSeat: BusSeat) {
        // The old seat's slot must hold a BusSeat, or the cast fails. The new seat's selected flag
        // is not set here; BusSeatAdapter sets it on click.
        val seat = _mPassengerSeat.find { it.selected }?.seat
        seat?.let {
            if (it.zIndex == 0) {
                (_lowerDeck[transpose(it.row, it.column)] as BusSeat).selected = false
            } else {
                (_upperDeck[transpose(it.row, it.column)] as BusSeat).selected = false
            }
        }

        _mPassengerSeat.find { it.selected }?.seat = busSeat
        _passengersSeat.value = _mPassengerSeat
        showDeck(_isLowerDeck)
    }

    fun showDeck(lowerDeck: Boolean) {
        // Remembered so selectSeat redraws whichever deck is on screen.
        _isLowerDeck = lowerDeck
        when {
            lowerDeck -> _seatsLayout.value = _lowerDeck
            else -> _seatsLayout.value = _upperDeck
        }
    }

    fun seatMapping() {
        _mTripdetail?.seats?.let {
            for (seat in it) {
                // Seats a passenger already holds, matched by name, come back marked selected.
                seat.selected = _mPassengerSeat.any { it.seat?.name == seat.name }
                if (seat.zIndex == 0) {
                    _lowerDeck[transpose(seat.row, seat.column)] = seat
                } else {
                    _upperDeck[transpose(seat.row, seat.column)] = seat
                }
            }
        }

        _mTripdetail?.busAmenities?.let {
            for (amd in it) {
                // Amenities always go on the lower deck and overwrite any seat placed at the same
                // slot.
                _lowerDeck[transpose(amd.row, amd.column)] = amd

            }
        }
        // Fares 100000, 150000, 100000 give [-1, 100000, 150000]. With no seat data, the list is
        // empty and has no -1 entry.
        _listFilter.value = _mTripdetail?.seats?.distinctBy {
            it.fare
        }?.map {it.fare}?.toMutableList().apply {
            this?.add(0,-1)  // Menambakan pilihan untuk pilih semua kursi
        }?: emptyList()
        _tabDeckVisibility.value = _upperDeck.any {it != null}
        _seatsLayout.value = _lowerDeck
    }

    /**
     * The index is (NUM_ROWS - row - 1) + col * NUM_ROWS, so rows run bottom-up within each
     * column: row 0, col 0 gives 5, and row 5, col 2 gives 12. Rows outside 0..5 hit another cell
     * or fall outside 0..95.
     */
    fun transpose(row: Int, col: Int) = ((((NUM_ROWS - row - 1) * 1) + (NUM_ROWS * 0)) + (col * NUM_ROWS))

    fun save() {
        // Nothing is written or published unless every passenger has a seat.
        if (isSeatValid()) {
            busRepository.setPassengerInfo(_mPassengerSeat)
            _returnValue.value = _mPassengerSeat
        }
    }

    fun isSeatValid(): Boolean {
        val item = _mPassengerSeat.find { it.seat == null }
        return if(item != null) {
            // Only the first passenger without a seat is named in the error.
            _showErrorDialog.postValue(ErrorWrapper("${item.passenger.name} belum memilih kursi"))
            false
        } else true
    }
}
