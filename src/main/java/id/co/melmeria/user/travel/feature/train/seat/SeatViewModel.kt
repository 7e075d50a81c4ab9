/*
 * Drives seat picking for one train leg, the return leg when isReturn is set and the departure leg
 * otherwise. It copies the repository's passengers, builds one flat seat grid per wagon from the
 * stored seat response, and marks seats that passengers already hold. The view calls setActive to
 * pick a passenger, and seatSelected then assigns seats to that passenger and posts LiveData
 * updates for the cells involved. save writes the passengers back to the repository and, if every
 * adult has a seat on this leg, either finishes or moves on to return-seat picking.
 */
package id.co.melmeria.user.travel.feature.train.seat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.PassengerType
import id.co.melmeria.user.travel.commons.data.model.Seat
import id.co.melmeria.user.travel.commons.data.model.SeatStatus
import id.co.melmeria.user.travel.commons.data.model.SeatType
import id.co.melmeria.user.travel.commons.data.model.Wagon
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.data.repository.response.TrainSeatResponse
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

class SeatViewModel(
    val isReturn: Boolean,
    val trainRepository: TrainRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository){

    private var _mPassengerActive: Int = 0
    private val _trip = trainRepository.trip
    /**
     * Each entry is copied, so edits stay off the repository's list until save passes them to
     * setPassengerInfo.
     */
    private val _mPassengersInfo = trainRepository.passengersInfo.map { info -> info.copy() }
    private val _seatResponse = trainRepository.seatResponse
    val allWagon = if (isReturn) _seatResponse?.seat?.ret else _seatResponse?.seat?.departure
    val trainName = if (isReturn) trainRepository.selectedRet?.trainName.orEmpty() else trainRepository.selectedDep?.trainName.orEmpty()
    /**
     * One (wagon, cell index, seat) entry per passenger, indexed like _mPassengersInfo;
     * seatSelected reads it to know which cell to clear.
     */
    private var lastPositions = _mPassengersInfo.map { Triple(0,0,null as Seat?) }.toMutableList()
    /**
     * Must stay below _mPassengersInfo and lastPositions, because getSeatMap reads the first and
     * writes the second. With no seat response this is an empty list.
     */
    private val _mAllSeat = allWagon?.seatMap?.mapIndexed { i, wagon -> getSeatMap(i, wagon) } ?: listOf()

    private val _allSeat: MutableLiveData<List<List<Seat>>> = MutableLiveData()
    val allSeat: LiveData<List<List<Seat>>> = _allSeat
    private val _passengersInfo: MutableLiveData<List<PassengerInfo>> = MutableLiveData()
    val passengersInfo: LiveData<List<PassengerInfo>> = _passengersInfo
    private val _passengerActive: MutableLiveData<Int> = MutableLiveData()
    val passengerActive: LiveData<Int> = _passengerActive
    private val _toSeatReturn: SingleLiveEvent<Unit> = SingleLiveEvent()
    val toSeatReturn: LiveData<Unit> = _toSeatReturn
    private val _returnValue: MutableLiveData<List<PassengerInfo>> = MutableLiveData()
    val returnValue: LiveData<List<PassengerInfo>> = _returnValue
    private val _notifySeatSelected: MutableLiveData<Triple<Int, Int, SeatStatus>> = MutableLiveData()
    val notifySeatSelected : LiveData<Triple<Int,Int,SeatStatus>> = _notifySeatSelected
    private val _notifySeatUnSelected: MutableLiveData<Triple<Int, Int, SeatStatus>> = MutableLiveData()
    val notifySeatUnSelected : LiveData<Triple<Int, Int, SeatStatus>> = _notifySeatUnSelected

    init {
        _passengersInfo.postValue(_mPassengersInfo)
        _allSeat.postValue(_mAllSeat)
    }

    fun setActive(position : Int){
        _mPassengerActive = position
        _passengerActive.postValue(position)
    }

    fun seatSelected(wagonNo : Int, seatPosition : Int){
        // The active passenger's previous cell is reset to AVAILABLE before the new one is marked,
        // so each passenger shows at most one selected cell.
        _notifySeatUnSelected.postValue(Triple(lastPositions[_mPassengerActive].first, lastPositions[_mPassengerActive].second, SeatStatus.AVAILABLE))

        _notifySeatSelected.postValue(Triple(wagonNo, seatPosition, SeatStatus.SELECTED))
        val seat = _mAllSeat[wagonNo][seatPosition]
        lastPositions[_mPassengerActive] = Triple(wagonNo, seatPosition, seat)

        if(isReturn){
            _mPassengersInfo[_mPassengerActive].seatRet = seat
        } else {
            _mPassengersInfo[_mPassengerActive].seat = seat
        }
        _passengersInfo.postValue(_mPassengersInfo)
    }

    /**
     * Adds one for the aisle cell in each row, for example jmlCol 4 gives the 5 cells of "AB-CD".
     */
    fun getColumn(position: Int) = (allWagon?.seatMap?.get(position)?.jmlCol ?: 0) + 1

    fun getWagonName(position: Int) : String {
        val allWagon = allWagon?.seatMap?.get(position)
        return "${allWagon?.kodeWagon.orEmpty()}-${allWagon?.noWagon.orEmpty()}"
    }

    /**
     * Returns a row-major flat list: a header row of column letters, then jmlRow rows, each as
     * wide as the pattern. For jmlCol 4 and jmlRow 2 that is 5 + 10 = 15 cells, and seat 1C sits
     * at index 5 + 3 = 8. seatSelected's seatPosition is an index into this list.
     */
    fun getSeatMap(index: Int, wagon: Wagon) : List<Seat> {
        val listSeat = mutableListOf<Seat>()

        // Column letters of one row; '-' marks the aisle
        val pattern = when (wagon.jmlCol){
            6 -> "ABC-DEF"
            5 -> "AB-CDE"
            3 -> "A-BC"
            2 -> "A-B"
            else -> "AB-CD"
        }

        pattern.forEach {
            if(it == '-'){
                listSeat.add(Seat(wagon.kodeWagon, wagon.noWagon, type = SeatType.EMPTY))
            }
            else
                listSeat.add(Seat(wagon.kodeWagon, wagon.noWagon, columnNumber = it, type = SeatType.COLUMN))
        }

        for(row in 1..wagon.jmlRow){
            pattern.forEach {
                // Each entry of avl: row, column, seat code, availability (0 = available)
                val avl = wagon.avl.firstOrNull { list -> list[0].toInt() == row && list[1][0] == it }
                if(avl != null){
                    val seat = Seat(wagon.kodeWagon, wagon.noWagon, "$row", it, avl[2], if(avl[3].toInt() == 0) SeatStatus.AVAILABLE else SeatStatus.NOT_AVAILABLE, SeatType.SEAT)

                    // Compares codes against the leg's seat field for every passenger, so seats
                    // chosen earlier come back as SELECTED.
                    val check = _mPassengersInfo.map { info -> if(isReturn) info.seatRet else info.seat }
                    check.forEachIndexed { i, mySeat ->
                        if(mySeat?.seatCode?.equals(seat.seatCode) == true) {
                            seat.status = SeatStatus.SELECTED
                            // listSeat.size is the index this seat receives when it is added
                            // below.
                            lastPositions[i] = Triple(index, listSeat.size, seat)
                        }
                    }

                    listSeat.add(seat)
                } else {
                    // In seat rows the aisle cell carries the row number, and any column absent
                    // from avl becomes an empty cell.
                    if(it == '-')
                        listSeat.add(Seat(rowNumber = "$row", type = SeatType.ROW))
                    else
                        listSeat.add(Seat(type = SeatType.EMPTY))
                }
            }
        }

        return listSeat.toList()
    }

    fun save(){
        // Passengers are stored before validation, so partial choices persist even when save stops
        // at the check.
        trainRepository.setPassengerInfo(_mPassengersInfo)
        // When the trip equals "O", or on the return leg, a valid save posts returnValue. On the
        // departure leg of any other trip it fires toSeatReturn.
        if(_trip == "O"){
            if(isSeatValid()){
                _returnValue.postValue(_mPassengersInfo)
            }
        } else {
            if(isReturn){
                if(isSeatValid()){
                    _returnValue.postValue(_mPassengersInfo)
                }
            } else {
                if(isSeatValid()){
                    _toSeatReturn.call()
                }
            }
        }
    }

    /**
     * Only ADULT passengers are checked. The first adult without a seat on this leg is named in an
     * error dialog, and the method returns false.
     */
    fun isSeatValid() : Boolean {
        val check = if(isReturn)
                _mPassengersInfo.firstOrNull { info -> info.passengerType == PassengerType.ADULT && info.seatRet == null }
            else
                _mPassengersInfo.firstOrNull { info -> info.passengerType == PassengerType.ADULT && info.seat == null }

        if(check != null){
            _showErrorDialog.postValue(ErrorWrapper("${check.passenger.fullName} belum memilih kursi"))
        }
        return check == null
    }
}
