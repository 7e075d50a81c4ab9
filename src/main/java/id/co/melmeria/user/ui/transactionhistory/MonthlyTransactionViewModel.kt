/*
 * Loads a paged transaction history for one of three months, from two months back up to the
 * current one, into the list and LiveData state kept by BaseHistoryViewModel.
 * getTransactionHistory runs on the main dispatcher. Page 0 counts as a fresh load: it clears the
 * list and shows a spinner. A later page first appends a load-more placeholder row. A successful
 * result goes to updateList, which swaps that placeholder for the new rows and advances page.
 * Errors remove the placeholder and report through onError. The month requested is the listMonth
 * entry that position points at when the call starts.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.NoInternetConnection
import id.co.melmeria.util.ext.getFullYear
import id.co.melmeria.util.ext.getMonth
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.ext.toBoolean

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MonthlyTransactionViewModel(repository: AuthRepository) : BaseHistoryViewModel(repository) {

    // Index into listMonth; the last entry is the current month
    var position = 2
    /**
     * Filled once in init with three Calendars, oldest first, so index 0 is two months ago.
     */
    val listMonth: MutableList<Calendar> = mutableListOf()
    val formatShow = SimpleDateFormat("MMMM", indonesianLocale)
    init {
        // Two months back up to the current month
        for (i in -2..0) {
            val calendar = Calendar.getInstance()
            // Calendar.add also rolls the year back, e.g. run in February, -2 gives December of
            // the previous year.
            calendar.add(Calendar.MONTH, i)
            listMonth.add(calendar)
        }
    }

    override fun getTransactionHistory(pullRefresh: Boolean, put: Boolean) {
        launch(Dispatchers.Main) {
            // With pullRefresh true only the swipe indicator shows; otherwise only the full-screen
            // spinner shows.
            if (page == 0) {
                list.clear()
                showLoading(!pullRefresh, pullRefresh)
                _isMoreDataAvailable.value = false
            }
            // The placeholder must be the last row, since updateList and removeLoadMorePlaceholder
            // find it by position.
            if (page > 0 && isAvailableMoreData()){
                val item = TransactionHistory()
                item.isLoadMore = true
                list.add(item)
                _isUpdateAddedItem.value = true
            }
            // Calendar months start at 0, so March (2) is requested as month 3.
            when (val response = repository.getMonthlyTransaction(
                listMonth[position].getFullYear(),
                listMonth[position].getMonth()+1,
                page, size, put)) {
                is Result.Ok -> updateList(response.data.content,response.data.last,response.data.number)
                is Result.Error -> {
                    removeLoadMorePlaceholder()
                    onError(response.errorResponse.error ?: "")
                }
                is Result.Exception -> {
                    removeLoadMorePlaceholder()
                    onNetworkException(response.exception)
                }
            }
        }
    }

    fun isAvailableMoreData(): Boolean {
        return _isMoreDataAvailable.value.toBoolean()
    }

    private fun removeLoadMorePlaceholder() {
        if (list.isNotEmpty() && list[list.size - 1].isLoadMore == true) {
            list.removeAt(list.size - 1)
        }
    }

    override fun updateList(content: List<TransactionHistory>, last:Boolean, number:Int){
        if (page > 0){
            // Drop the load-more placeholder
            list.removeAt(list.size - 1)
        }
        list.addAll(content)
        showLoading(false, false)
        // page still holds the requested page here, so the empty state is raised only when a first
        // page brought no rows.
        _isShowEmptyData.value = page == 0 && list.isEmpty()
        _isUpdateList.value = true
        // The next page follows the server's page number, e.g. a response with number 0 makes the
        // next request ask for page 1.
        page = number + 1
        _isMoreDataAvailable.value = !last
    }

    override fun onNetworkException(e: Throwable?) {
        when(e) {
            // The two known exception objects map to string resources; any other throwable shows
            // its message, or an empty string when it has none.
            NoInternetConnection -> {
                onError(R.string.msg_offline)
            }
            NoAccessTokenException -> {
                onError(R.string.err_unauthorized)
            }
            else -> {
                onError(e?.message ?: "")
            }
        }
    }

    override fun onError(errorMessage: String) {
        this.errorMessage = errorMessage
        showLoading(false, false)
        showDialog(errorMessage)
        _isShowFailedLoad.value = true
        _isUpdateList.value = false
    }

    /**
     * Unlike the string overload, this one leaves the failed-load flag untouched.
     */
    override fun onError(errorMessageRes: Int) {
        errorMessageInt = errorMessageRes
        showLoading(false, false)
        showDialog(errorMessageRes)
        _isUpdateList.value = false
    }

    override fun showLoading(show: Boolean, pullRefresh: Boolean) {
        _isShowProgressCircle.value = show
        _isShowProgressSwipe.value = pullRefresh
    }

    /**
     * Both overloads only raise the dialog flag; onError keeps the text to show in errorMessage or
     * errorMessageInt.
     */
    override fun showDialog(message: String) {
        _isShowDialog.value = true
    }

    override fun showDialog(messageRes: Int) {
        _isShowDialog.value = true
    }

}
