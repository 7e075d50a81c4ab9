/*
 * Loads booking history page by page from the train repository and publishes it, sorted by
 * departure date, through listHistory. Each fetch runs in GlobalScope and appends the reply's
 * items to a shared list, then re-sorts and posts the whole list. The list, cursor and generation
 * are guarded by locking the list. refresh clears them and bumps the generation so that an older
 * in-flight reply is dropped.
 */
package id.co.melmeria.user.travel.feature.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.HistoryBooking
import id.co.melmeria.user.travel.commons.data.model.Paging
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryBookingViewModel(
    val isActive: Boolean,
    val trainRepository: TrainRepository,
    userRepository: UserRepository
): BaseViewModel(userRepository) {

    private var _historyType: String = ""
    private var _mListHistory: MutableList<HistoryBooking> = mutableListOf()

    private val _listHistory = MutableLiveData<List<HistoryBooking>>()
    val listHistory: LiveData<List<HistoryBooking>> = _listHistory

    private var _page: Paging? = null
    /**
     * Bumped by each refresh; a fetch keeps the value it started with and discards its result if
     * they differ.
     */
    private var _generation = 0

    init {
        getHistory()
    }

    fun setHistoryType(type: String) {
        _historyType = type
        refresh()
    }

    fun getNextPage() {
        // Fetches only when loading is known to be false and the last page gave a next cursor, so
        // it never loads the first page itself.
        if (_isLoading.value == false && _page?.next != null) getHistory()
    }

    fun refresh() {
        synchronized(_mListHistory) {
            _mListHistory.clear()
            _page = null
            _generation++
        }
        getHistory()
    }

    fun getHistory() {
        GlobalScope.launch {
            _isLoading.postValue(true)
            val generation = synchronized(_mListHistory) { _generation }
            // Empty on the first page or after a refresh.
            val cursor = synchronized(_mListHistory) { _page?.next ?: "" }
            val response = trainRepository.getHistory(_historyType, isActive, cursor)
            _isLoading.postValue(false)

            handle(response) { synchronized(_mListHistory) {
                // A refresh during the request makes this reply stale, e.g. it started at 2 and
                // the generation is now 3, so nothing is added.
                if (generation != _generation) return@synchronized
                _page = it.paging
                it.data?.forEach { res ->
                    _mListHistory.add(res)

                    // A round trip gets a second entry for its return leg, keeping the part of each seat after the first ","
                    if (res.returnTrip != null) {
                        // Only the second piece is kept: "A1,B2" becomes "B2" here, a seat with no
                        // "," becomes "", and the outbound entry keeps "A1,B2".
                        _mListHistory.add(res.copy(departureTrip = res.returnTrip, passenger = res.passenger?.copy(
                            seatAdt1 = res.passenger.seatAdt1?.split(",")?.getOrElse(1) { "" } ?: "",
                            seatAdt2 = res.passenger.seatAdt2?.split(",")?.getOrElse(1) { "" } ?: "",
                            seatAdt3 = res.passenger.seatAdt3?.split(",")?.getOrElse(1) { "" } ?: "",
                            seatAdt4 = res.passenger.seatAdt4?.split(",")?.getOrElse(1) { "" } ?: "",
                        )))
                    }
                }
                // The whole accumulated list is re-sorted on each page, so return-leg entries are
                // placed by their own return date.
                _listHistory.postValue(_mListHistory.sortedBy { data -> DateHelper.parseDate(data.departureTrip?.dateFull ?: "", "EEEE, d MMM yyyy").time })
            } }
        }
    }


}
