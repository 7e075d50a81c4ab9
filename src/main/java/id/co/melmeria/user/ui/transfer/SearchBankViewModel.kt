/*
 * Fetches the bank list when the observed lifecycle reaches ON_CREATE and exposes it as read-only
 * LiveData.
 */
package id.co.melmeria.user.ui.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.Bank
import kotlinx.coroutines.launch

class SearchBankViewModel(
    private val authRepository: AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository), LifecycleObserver {

    private val _listBank = MutableLiveData<List<Bank>>()
    val listBank: LiveData<List<Bank>> = _listBank

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun requestBank() {
        // The fetch runs in a coroutine. Its result goes to handle, whose callback receives the
        // bank list.
        launch {
            handle(authRepository.getBankList()) {
                // postValue is used so the list can be delivered from a background thread as well
                // as the main thread.
                _listBank.postValue(it)
            }
        }
    }
}
