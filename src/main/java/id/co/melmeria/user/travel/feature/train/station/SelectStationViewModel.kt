/*
 * Holds the station list for the picker. It loads the list from TrainRepository when created and
 * republishes filtered views of it. The private full list is the single source: assigning it also
 * publishes it. filter always works on that full copy, so a new query never narrows an earlier
 * result.
 */
package id.co.melmeria.user.travel.feature.train.station

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.Station
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectStationViewModel(private val trainRepository: TrainRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {

    private val _stationList =
        MutableLiveData<List<Station>>()
    val stationList: LiveData<List<Station>> = _stationList

    /**
     * The custom setter keeps the full list and posts it to observers in one step.
     */
    private var _mListStation = listOf<Station>()
        set(value) {
            field = value
            _stationList.postValue(value)
        }

    init {
        getListStation()
    }

    fun filter(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            _stationList.postValue(_mListStation)
        } else {
            // Filters the full list, never the last filtered result. For example, the query "ban"
            // keeps any station whose code, city or name contains "ban" in any case. If the query
            // arrives before loading ends, it filters an empty list.
            _stationList.postValue(_mListStation.filter {
                it.code.contains(searchQuery, true)
                        || it.city.contains(searchQuery, true)
                        || it.name.contains(searchQuery, true)
            })
        }
    }

    fun getListStation() {
        // Runs on GlobalScope, so the request is not cancelled when the view model is cleared.
        GlobalScope.launch {
            handle(trainRepository.getStation()) {
                _mListStation = it
            }
        }
    }
}
