/*
 * Backs the Telkom bill payment screen: it loads the user's balance and the Telkom denominations,
 * checks the typed customer number, and runs an inquiry for the chosen denomination. The inquiry
 * result is posted as a confirmation model. All of this shares the cached balance, the selected
 * source of funds, the denomination list and the customer number. loadData must run before the
 * list screen has anything to show, and a denomination must be picked through onSelectedDenom
 * before doInquiry sends a request.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TelkomViewModel(
        userRepository: UserRepository,
        private val productRepository: ProductRepository,
        private val ppobRepository: PpobRepository,
        allowedPUT: Boolean,
        analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {

    companion object {
        const val CATEGORY = "Telkom"

    }

    //data telkom
    private var _sof: SOF = SOF.EMONEY
    /**
     * Changing the source of funds re-filters the cached balance, so the shown balance follows the
     * selection without a new balance request.
     */
    var sof: SOF
        @JvmName("getSOF")
        get() = _sof
        @JvmName("setSOF")
        set(value) {
            _sof = value
            updateBalance()
        }
    val putStatus: PutStatus
    private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>()
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF
    /**
     * Filled by loadBalance. Until that response arrives it stays a default Balance, and that
     * default is what goToSelectSOF and updateBalance see.
     */
    private var _allBalance = Balance()

    private val _balance = MutableLiveData(0L)
    private val _selectedDenom = MutableLiveData<DenomModel>()
    val selectedDenomName: LiveData<String>
    private val _openDenomListEvent = SingleLiveEvent<Pair<Int, List<DenomModel>>>()
    val openDenomListEvent: LiveData<Pair<Int, List<DenomModel>>> = _openDenomListEvent
    private val _btnDetailEnabled = MutableLiveData(false)


    private val _errorCustomerNumber = MutableLiveData<ErrorWrapper?>()
    val btnDetailEnabled: LiveData<Boolean> = _btnDetailEnabled
    val errorCustomerNumber: LiveData<ErrorWrapper?> = _errorCustomerNumber
    private val _navigateToConfirmation = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation
    private val _customerNumberEnabled = MutableLiveData(true)


    val customerNumberEnabled: LiveData<Boolean> = _customerNumberEnabled
    private var denomList: List<DenomModel> = emptyList()


    /**
     * The value -1 means no denomination has been chosen yet. It is handed to the list screen as
     * the current position.
     */
    private var selectedDenomPosition = -1

    private var customerNumber = ""

    fun loadData() {
        loadBalance()
        loadDenomList()
    }

    fun onCustomerNumberInputted(number: Editable?) {
        customerNumber = number?.toString() ?: ""
        val length = customerNumber.length
        // Empty input shows no error. For example, 8 digits shows the digit error, while 9 or more
        // clears it.
        if (length in 1..8) {
            _errorCustomerNumber.value = ErrorWrapper(R.string.customer_number_digit_error)
        } else {
            _errorCustomerNumber.value = null
        }
    }

    fun openDenomListScreen() {
        // Sends whatever denomList holds now, which stays empty until loadDenomList's response has
        // been handled.
        _openDenomListEvent.value = Pair(selectedDenomPosition, denomList)
    }

    fun onSelectedDenom(denomModel: DenomModel, position: Int) {
        selectedDenomPosition = position
        _selectedDenom.value = denomModel
        // The detail button becomes enabled only here, after a denomination has been chosen.
        _btnDetailEnabled.value = true
    }

    fun doInquiry() {

        // The customer number field is locked while the request runs and is re-enabled once the
        // response returns. postValue is used for that from inside the coroutine.
        _customerNumberEnabled.value = false
        _isLoading.value= true
        val selectedDenom = _selectedDenom.value
        selectedDenom?.let { denom ->
            launch(Dispatchers.Main + handler) {
                val response = ppobRepository.inquiryPpob(customerNumber, denom.mainProductCode, _sof)
                _isLoading.postValue(false)
                _customerNumberEnabled.postValue(true)
                // The analytics source-of-funds label is "PUT" when the source's text resource is
                // pt_put, and "Emoney" otherwise.
                handle(response) { data ->

                    logEvent(denom.mainProductCode, AddToCartEvent,
                    "price" to data.amount.toString(),
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to CATEGORY)
                    // The confirmation bundles the inquiry's recipient, receipt, id and amount
                    // with the chosen denomination, a label resource and the source of funds in
                    // use.
                    _navigateToConfirmation.postValue(
                            InquiryPurchaseModel(
                                    data.recipient, denom, R.string.pln_text_nomor_pelanggan, data.receipt,
                                    data.inquiryId, data.amount, _sof))
                }
            }
        }
    }

    private fun loadBalance() {
        launch(Dispatchers.Main + handler) {
            val response = userRepository.getBalance()
            handle(response) { data ->
                _allBalance = data
                updateBalance()
            }

        }
    }

    private fun updateBalance() {
        // filter returns a triple. The second value is the numeric balance for _balance, and the
        // first and third values, the source and its display text, go to the UI.
        val balance = _allBalance.filter(_sof)
        _balance.postValue(balance.second)
        _userBalanceSof.postValue(Pair(balance.first, balance.third))
    }

    fun goToSelectSOF() {
        _goToSelectSOF.postValue(Pair(_sof, _allBalance))
    }

    init {
        // Missing user data falls back to an unregistered user type and ACTIVE status when the PUT
        // status is worked out.
        val userType = userRepository.userData.userType ?: "USER_UNREG"
        val status = userRepository.userData.status ?: Status.ACTIVE
        putStatus = PutStatus.getPutStatus(allowedPUT, userType, status)
        // A placeholder is shown before the balance loads: toRupiah(0) for EMONEY and a plain "0"
        // for PUT.
        _userBalanceSof.value =
                Pair(_sof, when (_sof) {
                    SOF.EMONEY -> toRupiah(0)
                    SOF.PUT -> "0"
                })
        // The name is derived from the selected denomination, so it updates whenever
        // onSelectedDenom sets a new one.
        selectedDenomName = _selectedDenom.map {
            it.mainProductName
        }
    }

    private fun loadDenomList() {
        launch(Dispatchers.Main + handler) {
            val response = productRepository.getDenomByCategory(CATEGORY)
            handle(response) { data ->
                denomList = data
            }
        }
    }

    /**
     * Favorites are read directly from the user repository under the same "Telkom" category used
     * for the denominations.
     */
    fun getFavoriteList(): List<String> {
        return userRepository.getFavorite(CATEGORY)
    }
}
