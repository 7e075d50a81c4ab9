/*
 * Loads the linked-client list and unlinks entries, exposing results as LiveData. Loading starts
 * at construction and runs in GlobalScope, with the inherited loading flag set around each
 * repository call and handle receiving the result. Unlinking is two-step: deleteAction asks for
 * confirmation, then unlinkage removes the client, emits it, shows the returned message and
 * reloads.
 */
package id.co.melmeria.user.ui.linkage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkageListViewModel(
    val authRepository: AuthRepository,
    analyticsRepository: AnalyticsRepository? = null
) : BaseViewModel(authRepository, analyticsRepository) {

    //===LISTENER===//
    private val _linkageList = MutableLiveData<List<LinkageInfo>>()
    val linkageInfos: LiveData<List<LinkageInfo>> = _linkageList

    private val _showConfirmDialog = SingleLiveEvent<LinkageInfo>()
    val onShowConfirmDialog: LiveData<LinkageInfo> = _showConfirmDialog

    private val _onShowNotif = SingleLiveEvent<String>()
    val onShowNotif: LiveData<String> = _onShowNotif

    private val _onSuccessUnlink = SingleLiveEvent<LinkageInfo>()
    val onSuccessLink: LiveData<LinkageInfo> = _onSuccessUnlink


    //===METHOD===//
    init {
        // Set synchronously, so observers see an empty list before the first load finishes.
        _linkageList.value = ArrayList()
        refreshLinkageList()
    }

    fun refreshLinkageList() {
        // The coroutine runs off the main thread, so every LiveData update below uses postValue.
        GlobalScope.launch {
            _isLoading.postValue(true)
            val result = withContext(Dispatchers.IO) {
                authRepository.getLinkageList()
            }
            // Loading is cleared before handle runs, so it ends whatever the result.
            _isLoading.postValue(false)
            handle(result) {
                _linkageList.postValue(it)
            }
        }
    }

    fun deleteAction(linkageInfo: LinkageInfo) {
        // Only asks the view to confirm; nothing is removed until unlinkage is called.
        _showConfirmDialog.postValue(linkageInfo)
    }

    fun showNotif(message: String) {
        _onShowNotif.postValue(message)
    }

    fun unlinkage(linkageInfo: LinkageInfo) {
        GlobalScope.launch {
            _isLoading.postValue(true)
            val result = authRepository.unLinkage(linkageInfo.clientId)
            _isLoading.postValue(false)
            handle(result) {
                _onSuccessUnlink.postValue(linkageInfo)
                // The success value is the message text shown to the user; the list is then
                // fetched again.
                showNotif(it)
                refreshLinkageList()
            }
        }
    }

}
