/*
 * Holds one transaction history entry and turns its receipt, detail and form strings into
 * BasicInfo row lists for the detail screen. Callers set transactionHistory and isPUT first. They
 * then call setListInfo before setListInfoDetail, because setListInfo clears listReceipt and would
 * drop any detail rows appended earlier. The form rows fill listInfoBefore on their own, and
 * showInfoBefore sets a LiveData flag that tells the screen whether to show them.
 */
package id.co.melmeria.user.ui.transactionhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.BasicInfo
import id.co.melmeria.user.utils.ext.toReceipt

class TransactionDetailViewModel(
    userRepository: UserRepository,
    val isB2B: Boolean
) : BaseViewModel(userRepository) {

    private var dataReceipt: List<Pair<String, String>>? = null
    var isPUT = false
    var transactionHistory: TransactionHistory? = null
    var listReceipt: MutableList<BasicInfo> = mutableListOf()
    var listInfo: MutableList<BasicInfo> = mutableListOf()
    var listInfoDetail: MutableList<BasicInfo> = mutableListOf()
    var listInfoBefore: MutableList<BasicInfo> = mutableListOf()

    private val _isShowListInfoBefore = MutableLiveData<Boolean>().apply { value = false }
    val isShowListInfoBefore: LiveData<Boolean>
        get() = _isShowListInfoBefore

    fun showInfoBefore(show: Boolean) {
        _isShowListInfoBefore.value = show
    }

    /**
     * True only when form is non-null and not empty.
     */
    fun isShowButtonInfoBefore() = (transactionHistory?.form ?: "") != ""

    fun setListInfo() {
        listInfo.clear()
        listReceipt.clear()
        // A null history or receipt yields an empty list, which leaves both lists empty.
        dataReceipt = transactionHistory?.receipt?.toReceipt() ?: emptyList()
        dataReceipt?.forEach { pair ->
            listInfo.add(BasicInfo(pair.first, pair.second))
            listReceipt.add(BasicInfo(pair.first, pair.second))
            // token rows get an extra "copy token" entry
            if (pair.first.contains("Token")) {
                listInfo.add(BasicInfo("Salin Token"))
            }
        }
    }

    fun setListInfoDetail() {
        listInfoDetail.clear()
        val details = transactionHistory?.detail?.toReceipt() ?: emptyList()
        val size = details.size
        if (size > 0) {
            // With three detail rows, rows 0 and 1 go to both listInfoDetail and listReceipt, raw
            // when isPUT is set and rupiah-formatted otherwise; row 2 goes only to listInfoDetail.
            if (size > 1) {
                listInfoDetail.addAll(details.subList(0, size - 1).map {
                    if (isPUT) it.toBasicInfoPUT() else it.toBasicInfo()
                })
                listReceipt.addAll(details.subList(0, size - 1).map {
                    if (isPUT) it.toBasicInfoPUT() else it.toBasicInfo()
                })
            }
            // the last detail row is highlighted
            listInfoDetail.add(details[size - 1].toBasicInfo(R.color.sea_breeze))
        }
    }

    fun setListInfoHistoryBefore() {
        listInfoBefore.clear()
        // A null form also passes this check, but it then falls back to an empty list, so nothing
        // is added.
        if (transactionHistory?.form != "") {
            (transactionHistory?.form?.toReceipt() ?: emptyList()).forEach { pair ->
                listInfoBefore.add(BasicInfo(pair.first, pair.second))
            }
        }
    }
}
