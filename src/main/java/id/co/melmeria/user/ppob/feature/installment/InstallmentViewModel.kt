/*
 * Backs an installment payment screen: it loads the user's balance and the installment
 * denominations, checks the typed customer number, records the chosen denomination and runs an
 * inquiry whose response becomes a confirmation event. loadData should be called first, because
 * openDenomListScreen hands out whatever denomList holds at that moment. The customer number and
 * selected denomination are kept here between calls, and doInquiry sends its request only after
 * onSelectedDenom has stored a denomination. Balance, errors, enabled flags and one-shot events
 * reach the view as LiveData.
 */
package id.co.melmeria.user.ppob.feature.installment

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstallmentViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository
) : BaseViewModel(userRepository) {

    companion object {
        /**
         * Category name sent to getDenomByCategory to fetch this screen's denominations.
         */
        private const val CATEGORY = "Angsuran"
    }

    private val _sof: MutableLiveData<SOF> = MutableLiveData<SOF>().apply {
        value = SOF.EMONEY
    }

    private val _balance = MutableLiveData<Long>().apply {
        value = 0L
    }

    /**
     * Exposes the balance as formatted text wrapped in parentheses with a leading space; it shows
     * the formatted zero until loadBalance posts a real value.
     */
    val balance = _balance.map { balance ->
        " (${balance.toRupiah()})"
    }

    private val _selectedDenom = MutableLiveData<DenomModel>()
    val selectedDenomName = _selectedDenom.map { denom -> denom.mainProductName }

    private val _openDenomListEvent = SingleLiveEvent<Pair<Int, List<DenomModel>>>()
    val openDenomListEvent: LiveData<Pair<Int, List<DenomModel>>> = _openDenomListEvent

    private val _btnDetailEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val btnDetailEnabled: LiveData<Boolean> = _btnDetailEnabled

    private val _errorCustomerNumber = MutableLiveData<ErrorWrapper>()
    val errorCustomerNumber: LiveData<ErrorWrapper> = _errorCustomerNumber

    private val _navigateToConfirmation = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation

    private val _customerNumberEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }
    val customerNumberEnabled: LiveData<Boolean> = _customerNumberEnabled

    private var denomList = listOf<DenomModel>()
    /**
     * -1 means no denomination has been picked yet; the list screen receives this value together
     * with the list.
     */
    private var selectedDenomPosition = -1
    private var customerNumber = ""

    fun loadData() {
        loadBalance()
        loadDenomList()
    }

    fun onCustomerNumberInputted(number: Editable?) {
        // A null input counts as length 0, so an 8-character number shows the error and a
        // 9-character one clears it.
        if ((number?.length ?: 0) < 9) {
            _errorCustomerNumber.value = ErrorWrapper(R.string.customer_number_digit_error)
        } else {
            _errorCustomerNumber.value = null
        }

        // The number is stored even when it is too short, so doInquiry may send it anyway.
        customerNumber = number?.toString() ?: ""
    }

    fun openDenomListScreen() {
        // If loadDenomList has not finished, this sends the initial empty list.
        _openDenomListEvent.value = selectedDenomPosition to denomList
    }

    fun onSelectedDenom(denomModel: DenomModel, position: Int) {
        selectedDenomPosition = position
        _selectedDenom.value = denomModel
        // Enabling the detail button only after a pick means doInquiry normally has a denomination
        // to use.
        _btnDetailEnabled.value = true
    }

    fun doInquiry() {
        _customerNumberEnabled.value = false
        // These flags are set before the selection check, so with no denomination they are never
        // reset.
        _isLoading.value = true

        _selectedDenom.value?.let { denom ->
            launch(Dispatchers.Main + handler) {
                // The source of funds falls back to EMONEY if _sof holds null.
                val result = ppobRepository.inquiryPpob(customerNumber, denom.mainProductCode, _sof.value ?: SOF.EMONEY)
                // postValue is used because these updates come from inside the coroutine.
                _isLoading.postValue(false)
                handle(result) {
                    _navigateToConfirmation.postValue(
                        InquiryPurchaseModel(
                            it.recipient,
                            denom,
                            R.string.pln_text_nomor_pelanggan,
                            it.receipt,
                            it.inquiryId,
                            it.amount,
                            SOF.EMONEY
                        )
                    )
                }
                // Re-enables the customer number field after handle returns, whatever the
                // inquiry's outcome.
                _customerNumberEnabled.postValue(true)
            }
        }
    }

    private fun loadBalance() {
        launch(Dispatchers.Main + handler) {
            val result = userRepository.getBalance()
            handle(result) {
                _balance.postValue(it.balance)
            }
        }
    }

    private fun loadDenomList() {
        launch(Dispatchers.Main + handler) {
            val result = productRepository.getDenomByCategory(CATEGORY)
            handle(result) {
                // Replaces the list that openDenomListScreen sends to the view.
                denomList = it
            }
        }
    }
}
