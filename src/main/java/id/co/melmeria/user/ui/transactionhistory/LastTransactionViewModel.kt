/*
 * Loads the latest transaction history page by page from AuthRepository and turns each outcome
 * into LiveData flags for the screen. getTransactionHistory calls repository.getLastTransaction in
 * a coroutine. A success goes to updateList, an error response to onError, and a thrown exception
 * to onNetworkException, which maps it onto one of the onError overloads. Every path ends with
 * showLoading(false, false), so both spinners stop whether the call succeeds or fails.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.commons.data.repository.NoAccessTokenException
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.NoInternetConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LastTransactionViewModel(
    repository: AuthRepository
) : BaseHistoryViewModel(repository) {

    private var historyJob: Job? = null

    override fun getTransactionHistory(pullRefresh: Boolean, put: Boolean) {
        // Cancelling the previous job stops an older, slower response from appending its rows
        // after a newer request has started.
        historyJob?.cancel()
        historyJob = launch(Dispatchers.Main) {
            // Page 0 means a fresh load, so old rows are dropped before the new page is appended.
            if (page == 0) list.clear()
            // A pull-to-refresh shows only the swipe spinner; any other load shows only the
            // circular progress.
            showLoading(!pullRefresh, pullRefresh)

            val result = repository.getLastTransaction(page,size,put)
            when (result) {
                is Result.Ok -> updateList(result.data.content, result.data.last, result.data.number)
                is Result.Error -> onError(result.errorResponse.error ?: "")
                is Result.Exception -> onNetworkException(result.exception)
            }
        }
    }

    override fun updateList(
        content: List<TransactionHistory>,
        last: Boolean,
        number: Int
    ) {
        list.addAll(content)
        showLoading(false, false)
        _isUpdateList.value = true
        // The empty state appears only when the first page came back with no rows; an empty later
        // page leaves the list visible.
        _isShowEmptyData.value = page == 0 && list.isEmpty()
    }

    override fun onNetworkException(e: Throwable?) {
        when (e) {
            NoInternetConnection -> onError(R.string.msg_offline)
            NoAccessTokenException -> onError(R.string.err_unauthorized)
            else -> onError(e?.message ?: "")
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
     * Unlike the String overload, this one does not raise isShowFailedLoad.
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
     * The message argument is ignored here; onError has already stored the text in errorMessage or
     * errorMessageInt before calling this.
     */
    override fun showDialog(message: String) {
        _isShowDialog.value = true
    }

    override fun showDialog(messageRes: Int) {
        _isShowDialog.value = true
    }
}
