/*
 * Backs one terminal-picking step and works from the trip already selected in BusRepository. The
 * isDestinationTerminal flag decides whether that trip's dropping times or its boarding times are
 * shown. Both kinds of list are published through originTerminal. A pick is written back to the
 * repository through the setter that matches the flag. nextClick then fires a one-shot event
 * toward the destination step or toward passenger input.
 */
package id.co.melmeria.user.travel.feature.bus.bpdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.util.SingleLiveEvent

class BpdpViewModel(val isDestinationTerminal: Boolean,
                    private val busRepository: BusRepository,
                    userRepository: UserRepository) : BaseViewModel(userRepository) {
    /**
     * Both lists are read once, at construction; with no selected trip each becomes empty, which
     * leaves the button state false.
     */
    private val _mOriginTerminal = busRepository.selectedAvailableTrip?.boardingTimes ?: emptyList()
    private val _mDestinationTerminal = busRepository.selectedAvailableTrip?.droppingTimes ?: emptyList()

    private val _originTerminal = MutableLiveData<List<BoardDropTimes>>()
    val originTerminal: LiveData<List<BoardDropTimes>> = _originTerminal
    private val _destinationTerminal = MutableLiveData<List<BoardDropTimes>>()
    val destinationTerminal: LiveData<List<BoardDropTimes>> = _destinationTerminal
    private val _toInputPassenger = SingleLiveEvent<Unit>()
    val toInputPassenger: LiveData<Unit> = _toInputPassenger
    private val _toSelectDestinationTerminal = SingleLiveEvent<Unit>()
    val toSelecteDestinationTerminal: LiveData<Unit> = _toSelectDestinationTerminal
    private val _isButtonEnable = MutableLiveData<Boolean>()
    val isButtonEnable: LiveData<Boolean> = _isButtonEnable

    init {
        _originTerminal.value = if (isDestinationTerminal) _mDestinationTerminal else _mOriginTerminal
        // The button starts enabled only when a terminal is already selected
        _isButtonEnable.value = _originTerminal.value?.any { it.selected }
    }

    fun setSelectedTerminal(terminal: BoardDropTimes) {
        // Any pick enables the button, and the chosen terminal is stored in the repository right
        // away rather than on nextClick.
        _isButtonEnable.value = true
        if (isDestinationTerminal)
            busRepository.setDestinationTerminal(terminal)
        else
            busRepository.setOriginTerminal(terminal)
    }

    /**
     * The departure step (flag false) leads to the destination step, and the destination step
     * (flag true) leads to passenger input, which ends this two-step flow.
     */
    fun nextClick() {
        if (isDestinationTerminal) {
            _toInputPassenger.call()
        } else {
            _toSelectDestinationTerminal.call()
        }
    }
}
