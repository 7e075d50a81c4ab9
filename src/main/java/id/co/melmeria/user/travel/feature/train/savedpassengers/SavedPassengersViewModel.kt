/*
 * Holds the saved passengers as LiveData. It reads them from trainRepository once at construction
 * and again on each refreshPassenger call.
 */
package id.co.melmeria.user.travel.feature.train.savedpassengers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository

class SavedPassengersViewModel(val trainRepository: TrainRepository, userRepository: UserRepository): BaseViewModel(userRepository) {

    private val _listPassengers = MutableLiveData<List<Passenger>>()
    val listPassengers: LiveData<List<Passenger>> = _listPassengers

    init {
        refreshPassenger()
    }

    fun refreshPassenger(){
        // postValue can be called from any thread, but the value reaches observers on the main
        // thread later, not before this returns.
        _listPassengers.postValue(trainRepository.getPassengers())
    }
}
