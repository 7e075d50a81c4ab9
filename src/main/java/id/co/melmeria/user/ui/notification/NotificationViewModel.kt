/*
 * Loads one category's notifications page by page and keeps every loaded page in a single list. It
 * also turns a tapped notification into either a detail event or a URL event. The init block
 * requests the first page. The paging state (_page and _hasNext) changes only inside the success
 * callback.
 */
package id.co.melmeria.user.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Notification
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.launch

class NotificationViewModel(
    private val category: Int,
    private val authRepository: AuthRepository,
    userRepository: UserRepository
    ) : BaseViewModel(userRepository) {

    companion object

    private val _listNotifications = MutableLiveData<List<Notification>>()
    val listNotifications: LiveData<List<Notification>> get() = _listNotifications

    private val _toDetailNotification = SingleLiveEvent<Notification>()
    val toDetailNotification: LiveData<Notification> get() = _toDetailNotification

    private val _openDeepLinkUrl = SingleLiveEvent<String>()
    val openDeepLinkUrl: LiveData<String> get() = _openDeepLinkUrl

    /**
     * Starts at 1 and goes up by one only after a page that has items.
     */
    private var _page: Int = 1
    private var _hasNext: Boolean = true

    init {
        getNextNotification()
    }

    fun getNextNotification() {
        getNotifications(_page)
    }

    private fun getNotifications(page: Int){
        // Once an empty page has been received, every later call returns without making a request.
        if(_hasNext){
            launch {
                handle(
                    result = authRepository.getNotifications(category, page),
                    onSuccess = {
                        // an empty page means there is nothing more to load
                        if(it.second.isNotEmpty()){
                            // Appends to the current list: with 10 items held and 10 returned, 20
                            // items are posted.
                            val items = _listNotifications.value?.toMutableList() ?: mutableListOf()
                            items.addAll(it.second)
                            _listNotifications.postValue(items)
                            _page += 1
                        }else {
                            _hasNext = false
                        }
                    }
                )
            }
        }
    }

    /**
     * The read request is started without waiting for it, and the notification's own isRead is not
     * changed here.
     */
    fun readNotification(notification: Notification) {
        if(!notification.isRead){
            launch {
                authRepository.readNotification(notification.id)
            }
        }

        // A null or empty actionUrl opens the detail screen; any other value is sent out as a URL
        // to open.
        if(notification.actionUrl.isNullOrEmpty()){
            _toDetailNotification.value = notification
        }else{
            _openDeepLinkUrl.value = notification.actionUrl
        }
    }
}
