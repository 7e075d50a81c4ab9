/*
 * Loads the user's communities when created and saves the one chosen as main. init starts the
 * fetch on the IO dispatcher, which posts the list to listCommunity through handle.
 * setMainCommunity stores the choice and enables the save button. saveMainCommunity then sends
 * that community's id and emits the reply once through a SingleLiveEvent.
 */
package id.co.melmeria.user.ui.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Community
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommunityViewModel(
    private val authRepository: AuthRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    /**
     * Stays null until setMainCommunity runs, and saveMainCommunity does nothing while it is null.
     */
    private var _mainCommunity: Community? = null

    private val _listCommunity = MutableLiveData<List<Community>>()
    val listCommunity: LiveData<List<Community>> get() = _listCommunity

    private val _btnSaveEnable = MutableLiveData<Boolean>()
    val btnSaveEnable: LiveData<Boolean> get() = _btnSaveEnable

    private val _onSuccessChanges = SingleLiveEvent<String>()
    val onSuccessChanges: LiveData<String> get() = _onSuccessChanges

    init {
        getMyCommunities()
    }

    fun setMainCommunity(community: Community) {
        _mainCommunity = community
        // Uses value, so this must be called on the main thread.
        _btnSaveEnable.value = true
    }

    private fun getMyCommunities() {
        // This runs off the main thread, so results are sent with postValue.
        launch(Dispatchers.IO) {
            val response = authRepository.getMyCommunities()
            handle(response) {
                _listCommunity.postValue(it)
            }
        }
    }

    fun saveMainCommunity() {
        if (_mainCommunity != null) {
            launch(Dispatchers.IO) {
                // Loading is set true before the request and false once it returns, before handle
                // processes the response.
                _isLoading.postValue(true)
                val idCommunity = _mainCommunity!!.communityId
                val response = authRepository.setMainCommunity(idCommunity)
                _isLoading.postValue(false)

                handle(response) {
                    _onSuccessChanges.postValue(it)
                }
            }
        }
    }
}
