/*
 * Backs a screen where the user approves or rejects one linkage request, identified by requestId.
 * Building the view model immediately fetches the linkage details in a background coroutine. It
 * raises the loading flag around that call and posts the result into linkageInfo. The name, phone
 * and email fields are derived from the shared user LiveData. Button presses become one-shot
 * events for the view to handle.
 */
package id.co.melmeria.user.ui.linkage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.model.User
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LinkageApprovalViewModel(private val requestId: String,
                               val authRepository: AuthRepository,
                               userRepository: UserRepository,
                               analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {

    val userData: LiveData<User> = authRepository.getUserLiveData()

    /**
     * A missing user or field maps to an empty string, so bound views show blank text instead of
     * null.
     */
    val name: LiveData<String> = userData.map {it?.fullName ?: ""}
    val phone: LiveData<String> = userData.map { it?.mobile ?: ""}
    val email: LiveData<String> = userData.map { it?.email ?: ""}

    internal val _linkageInfo = MutableLiveData<LinkageInfo>()
    val linkageInfo: LiveData<LinkageInfo> = _linkageInfo

    private val _onApproveClicked = SingleLiveEvent<String>()
    val onApproveClicked: LiveData<String> = _onApproveClicked

    private val _onRejectClicked = SingleLiveEvent<Unit>()
    val onRejectOnClicked: LiveData<Unit> = _onRejectClicked

    init {
        requestLinkage()
    }

    fun requestLinkage(){
        // An empty id never reaches the repository. The error is set with value, which requires
        // the main thread, so requestLinkage must be called from there, as init is when the view
        // model is built on it.
        if (requestId.isEmpty()){
            _showErrorDialog.value = ErrorWrapper("Invalid Request Id")
        }else{
            GlobalScope.launch {
                // postValue is needed because GlobalScope.launch without a dispatcher runs off the
                // main thread.
                _isLoading.postValue(true)
                val result = authRepository.requestLinkage(requestId)
                _isLoading.postValue(false)

                result.handle {
                    _linkageInfo.postValue(it)
                }
            }
        }
    }

    fun approveClick(){
        // The event carries the request id so the observer knows which request to approve.
        _onApproveClicked.value = requestId
    }

    fun rejectClick(){
        _onRejectClicked.call()
    }
}
