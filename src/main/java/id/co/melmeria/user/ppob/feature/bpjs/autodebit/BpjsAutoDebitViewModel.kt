/*
 * Drives a BPJS auto-debit screen. loadData starts three independent coroutines that fetch the
 * balance, the first subscription-type denom and the current subscription state. The view model
 * tracks the typed participant number and the chosen payment day. doInquiry turns these into a
 * confirmation navigation event. denomModel, _sof and _allBalance are shared mutable state.
 * doInquiry only works once loadDenomBpjs has stored a denom. Switching the source of funds
 * re-filters the cached balance without fetching it again.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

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
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoBpjsAutoDebetResponse
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BpjsAutoDebitViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) :
    BaseViewModel(userRepository, analyticsRepository) {


    /**
     * Stays null until loadDenomBpjs succeeds with a non-empty list, and doInquiry shows an error
     * dialog while it is null.
     */
    private var denomModel: DenomModel? = null
    private var _sof: SOF = SOF.EMONEY
    /**
     * Computed once at construction, falling back to "USER_UNREG" and Status.ACTIVE when the user
     * data lacks a type or status.
     */
    val putStatus: PutStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.userData.userType ?: "USER_UNREG",
        userRepository.userData.status ?: Status.ACTIVE
    )

    private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>()
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF

    private var _allBalance = Balance()
    private val _balance = MutableLiveData(0L)

    private val _inputNumberId = MutableLiveData("")
    /**
     * Enabled only above nine characters: "1234567890" (10) enables it, while "123456789" (9) does
     * not.
     */
    val btnRincianState: LiveData<Boolean> = _inputNumberId.map { it.length > 9 }

    private val _navigateToConfirmation =
        SingleLiveEvent<Pair<InquiryPurchaseModel, String>>()
    val navigateToConfirmation: LiveData<Pair<InquiryPurchaseModel, String>> =
        _navigateToConfirmation

    private val _errorPhoneNumber = MutableLiveData<ErrorWrapper>()
    val errorPhoneNumber: LiveData<ErrorWrapper> = _errorPhoneNumber

    /**
     * The payment day starts at 1 until onSelectedDate changes it.
     */
    private val _selectedPaymentDate = MutableLiveData(1)
    val selectedPaymentDate = _selectedPaymentDate.map {
        return@map it?.toString()
    }

    private val _datePickerDialogEvent = SingleLiveEvent<Int>()
    val datePickerDialogEvent: LiveData<Int> = _datePickerDialogEvent

    private val _subscriptionStatus = MutableLiveData<InfoBpjsAutoDebetResponse>()
    /**
     * True only for response code "00". A null response maps to false.
     */
    val isSubscribed: LiveData<Boolean> = _subscriptionStatus.map {
        it?.responseCode == "00"
    }
    val subscriptionData = _subscriptionStatus.map {
        return@map it?.responseData
    }

    private val _navigateToSubscriptionInfo = SingleLiveEvent<Unit>()
    val navigateToSubscriptionInfo: LiveData<Unit> = _navigateToSubscriptionInfo

    init {
        // Placeholder shown before any balance arrives. EMONEY is formatted through toRupiah,
        // while PUT shows a bare "0".
        _userBalanceSof.value = _sof to when (_sof) {
            SOF.EMONEY -> 0L.toRupiah()
            SOF.PUT -> "0"
        }
    }

    /**
     * The three loads run concurrently with no ordering, so a caller can reach doInquiry before
     * the denom has arrived.
     */
    fun loadData() {
        refreshBalance()
        loadDenomBpjs()
        checkSubscription()
    }

    fun onSelectedDate(dayOfMonth: Int) {
        _selectedPaymentDate.value = dayOfMonth
    }

    fun doInquiry() {
        val model = denomModel
        if (model == null) {
            _showErrorDialog.postValue(ErrorWrapper("Produk tidak ditemukan"))
            return
        }
        val inputNumber = _inputNumberId.value
        if (inputNumber != null) {
            _isLoading.value = true
            launch(Dispatchers.Main + handler) {
                val response = withContext(Dispatchers.IO) {
                    // The input is sent with ":12" appended, for example "0001234567890" becomes
                    // "0001234567890:12", together with the denom's product code and the current
                    // source of funds.
                    ppobRepository.inquiryPpob(
                        "$inputNumber:12",
                        model.mainProductCode,
                        _sof
                    )
                }
                // Loading is cleared before handle runs, so it stops on both success and failure.
                _isLoading.postValue(false)
                handle(response) {
                    // The analytics label is "PUT" only when the source of funds uses the pt_put
                    // text resource, and "Emoney" for every other source.
                    logEvent(
                        model.mainProductCode,
                        AddToCartEvent,
                        "price" to it.amount.toString(),
                        "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                        "type" to "BPJS",
                    )
                    // The raw input number travels alongside the model, so the confirmation screen
                    // gets it without the ":12" suffix.
                    _navigateToConfirmation.postValue(
                        InquiryPurchaseModel(
                            it.recipient,
                            model,
                            R.string.bpjs_nomor_peserta,
                            it.receipt,
                            it.inquiryId,
                            it.amount,
                            _sof
                        ) to inputNumber
                    )
                }
            }
        }
    }

    fun onInputChange(numberId: CharSequence?) {
        _inputNumberId.value = numberId?.toString().orEmpty()
        // The error shows only for lengths 1 to 9. An empty field and ten or more characters both
        // clear it.
        if (_inputNumberId.value?.length in 1..9) {
            _errorPhoneNumber.value = ErrorWrapper(R.string.bpjs_number_digit_error)
        } else {
            _errorPhoneNumber.value = null
        }
    }

    fun getFavoriteList(): List<String> {
        return userRepository.getFavorite(category)
    }

    fun openDatePickerDialog() {
        // Opens the picker on the current day, or on 1 if none is set.
        _datePickerDialogEvent.value = _selectedPaymentDate.value ?: 1
    }

    fun openDetailWebview() {
        _navigateToSubscriptionInfo.call()
    }

    private fun refreshBalance() {
        launch {
            // On success the full balance is cached so later setSOF calls can re-filter it without
            // another request.
            handle(userRepository.getBalance()) {
                _allBalance = it
                updateBalance()
            }
        }
    }

    private fun loadDenomBpjs() {
        launch {
            handle(productRepository.getDenomBpjsBySubscriptionType(true)) {
                // Only the first denom is kept. An empty list leaves denomModel null.
                denomModel = it.firstOrNull()
            }
        }
    }

    fun checkSubscription() {
        launch {
            val response = withContext(Dispatchers.IO) {
                productRepository.checkBpjsSubscriptionState()
            }
            handle(response) {
                _subscriptionStatus.value = it
            }
        }
    }

    fun unSubscribe() {
        launch {
            val response = withContext(Dispatchers.IO) {
                // The billing number comes from the last subscription check, or an empty string if
                // none has loaded.
                productRepository.bpjsUnSubscribe(_subscriptionStatus.value?.responseData?.billingNo.orEmpty())
            }
            handle(response) {
                // Re-checks after unsubscribing so that isSubscribed and subscriptionData reflect
                // the new state.
                checkSubscription()
            }
        }
    }

    private fun updateBalance() {
        // filter yields a triple: the numeric balance (second) feeds _balance, and the SOF (first)
        // with the display text (third) feeds userBalanceSof.
        _allBalance.filter(_sof).let {
            _balance.postValue(it.second)
            _userBalanceSof.postValue(it.first to it.third)
        }
    }

    fun goToSelectSOF() {
        // Sends the current source with the whole cached balance so the picker can show every
        // option.
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun setSOF(sof: SOF) {
        // Re-filters the cached balance for the new source without fetching it again.
        _sof = sof
        updateBalance()
    }

    fun getSOF(): SOF = _sof

    companion object {
        /**
         * Also the key that getFavoriteList passes to the user repository.
         */
        const val category = "BPJS"
    }
}
