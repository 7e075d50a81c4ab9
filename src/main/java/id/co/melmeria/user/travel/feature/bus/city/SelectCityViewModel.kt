/*
 * Loads bus cities from BusRepository, either origins or the destinations for a chosen origin, and
 * publishes whichever list is posted last through the single cityList LiveData.
 */
package id.co.melmeria.user.travel.feature.bus.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectCityViewModel(
    private val busRepository: BusRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    /**
     * Both loaders write here, so a destination list replaces the origin list.
     */
    private val _cityList = MutableLiveData<List<City>>()
    val cityList: LiveData<List<City>> = _cityList

    fun getOrigin() {
        // GlobalScope runs on a background dispatcher, so postValue is required because setValue
        // throws off the main thread.
        GlobalScope.launch {
            handle(busRepository.getOrigin()) {
                _cityList.postValue(it)
            }
        }
    }

    fun getDestination(origin: Int) {
        GlobalScope.launch {
            handle(busRepository.getDestination(origin)) {
                _cityList.postValue(it)
            }
        }
    }

}
