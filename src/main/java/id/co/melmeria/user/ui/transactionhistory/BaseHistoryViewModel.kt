/*
 * Abstract base ViewModel for a paged transaction history screen. It holds the paging cursor, the
 * accumulated TransactionHistory list and the selected source of funds. Subclasses do the fetching
 * and report UI state by writing the protected MutableLiveData flags, which fragments observe
 * through the read-only LiveData getters further down.
 */
package id.co.melmeria.user.ui.transactionhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.SOF

abstract class BaseHistoryViewModel(
    val repository: AuthRepository
) : BaseViewModel(repository) {

    /**
     * Zero-based page index; LastTransactionFragment.onRefresh sets it back to 0 before a fresh
     * load.
     */
    var page: Int = 0
    /**
     * The fragment hands this same instance to its adapter, so changes made in place appear after
     * notifyDataSetChanged, while assigning a new list would not reach an adapter that already
     * exists.
     */
    var list: MutableList<TransactionHistory> = mutableListOf()

    protected var _isShowProgressCircle = MutableLiveData<Boolean>()
    protected var _isShowProgressSwipe = MutableLiveData<Boolean>()
    protected var _isUpdateList = MutableLiveData<Boolean>()
    protected var _isShowDialog = MutableLiveData<Boolean>()
    protected var _isUpdateAddedItem = MutableLiveData<Boolean>()
    protected var _isShowEmptyData = MutableLiveData<Boolean>()
    protected var _isShowFailedLoad = MutableLiveData<Boolean>()

    var errorMessage: String = ""
    var errorMessageInt: Int = 0
    /**
     * Page size, 10 items per request unless changed.
     */
    var size: Int = 10
    /**
     * Selected source of funds, starting at EMONEY; the fragment derives the put argument of
     * getTransactionHistory from it.
     */
    var pos: SOF = SOF.EMONEY

    /**
     * Seeds the flags with false so observers that attach before the first load see a defined
     * hidden state instead of null.
     */
    init {
        _isShowProgressCircle.value = false
        _isShowDialog.value = false
        _isUpdateList.value = false
        _isUpdateAddedItem.value = false
        _isShowDialog.value = false
        errorMessage = ""
        _isShowEmptyData.value = false
        _isShowFailedLoad.value = false
    }

    abstract fun updateList(content: List<TransactionHistory>, last: Boolean, number: Int)

    abstract fun getTransactionHistory(pullRefresh: Boolean, put: Boolean)

    abstract fun showLoading(show: Boolean, pullRefresh: Boolean)

    abstract fun onError(errorMessageRes: Int)

    abstract fun onError(errorMessage: String)

    abstract fun showDialog(messageRes: Int)

    abstract fun showDialog(message: String)

    abstract fun onNetworkException(e: Throwable?)

    protected var _isMoreDataAvailable = MutableLiveData<Boolean>()

    val isShowProgressCircle: LiveData<Boolean> get() = _isShowProgressCircle

    val isShowProgressSwipe: LiveData<Boolean> get() = _isShowProgressSwipe

    val isUpdateList: LiveData<Boolean> get() = _isUpdateList

    val isShowDialog: LiveData<Boolean> get() = _isShowDialog

    val isUpdateAddedItem: LiveData<Boolean> get() = _isUpdateAddedItem

    val isShowEmptyData: LiveData<Boolean> get() = _isShowEmptyData

    val isShowFailedLoad: LiveData<Boolean> get() = _isShowFailedLoad

    val isMoreDataAvailable: LiveData<Boolean> get() = _isMoreDataAvailable

}

const val TYPE_LOAD = 0

const val TYPE_LIST = 1
