/*
 * Drives a postpaid phone bill screen. As the number is typed, its first four characters are
 * looked up as an operator prefix, that operator's product in the CATEGORY group is loaded, and
 * the error and detail-button state follow. inquiry() sends the number, product code and chosen
 * source of funds to the PPOB repository and emits a one-shot navigation event with the reply. The
 * balance is fetched in loadDataPostpaid, cached in _allBalance and re-filtered whenever setSOF
 * changes the source. loadDataPostpaid must run first to start the prefix observer, which
 * onCleared removes; lastPrefix and lastOperatorCode are shared by setPrefix and
 * loadPostpaidProduct to skip repeat lookups.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.DrawableState
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TelcoPostpaidViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository,
) :
    BaseViewModel(userRepository, analyticsRepository) {
    /**
     * Operator whose products were last requested; setPrefix compares against it so that prefixes
     * of the same operator do not reload the list.
     */
    private var lastOperatorCode: String? = null
    /**
     * Four-character prefix last looked up; it is set back to null when loading products fails, so
     * typing the same prefix again retries.
     */
    private var lastPrefix: String? = null
    /**
     * Cancelled on each new prefix, so a slow lookup for an older prefix cannot overwrite the
     * state for a newer one.
     */
    private var prefixJob: Job? = null

    private var _sof: SOF = SOF.EMONEY

    /**
     * Falls back to "USER_UNREG" and Status.ACTIVE when the stored user data has no type or
     * status.
     */
    val putStatus = PutStatus.getPutStatus(allowedPUT, userRepository.userData.userType ?: "USER_UNREG", userRepository.userData.status ?: Status.ACTIVE)
    private var _allBalance = Balance()
    /**
     * Since _sof starts as EMONEY, the first value is EMONEY paired with 0L.toRupiah(); PUT would
     * show a plain "0".
     */
    private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>(Pair(_sof, when (_sof) {
        SOF.EMONEY -> 0L.toRupiah()
        SOF.PUT -> "0"
    }))
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof
    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF
    /**
     * Numeric balance of the selected source, written by updateBalance from the second element of
     * the filtered result.
     */
    private val _balance = MutableLiveData<Long>(0)

    /**
     * Switching source re-filters the cached balance without fetching it again.
     */
    fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
    }

    fun getSOF(): SOF {
        return _sof
    }
    private val _initPhoneNumber: MutableLiveData<String> = MutableLiveData("")
    private val _selectedProductPostpaid: MutableLiveData<DenomModel?> = MutableLiveData()
    /**
     * For example "08123" maps to "0812" and "081" to null. As a mapped LiveData, its value is
     * only kept current while it has an active observer, which loadDataPostpaid registers.
     */
    private val _prefix: LiveData<String?> = _initPhoneNumber.map {
        if (!it.isNullOrBlank() && it.length >= 4) it.take(4) else null
    }
    /**
     * Recomputed whenever either the typed number or the selected product changes.
     */
    val pictureUrl: LiveData<DrawableState> = DrawableStateLiveData().apply {
        addSource(_initPhoneNumber) { update(it) }
        addSource(_selectedProductPostpaid) { update(it) }
    }
    /**
     * Null means fewer than four characters, so no lookup is started.
     */
    private val observer = Observer<String?> {
        if (it != null) {
            setPrefix(it)
        }
    }
    private val _phoneNumberError: MutableLiveData<ErrorWrapper?> = MutableLiveData(null)
    val phoneNumberError: LiveData<ErrorWrapper?> = _phoneNumberError
    private val _btnDetailEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val btnDetailEnabled: LiveData<Boolean> = _btnDetailEnabled

    private val _navigateToConfirmation = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation
    private val _userDefaultNumber: SingleLiveEvent<String> = SingleLiveEvent()
    val userDefaultNumber: LiveData<String> = _userDefaultNumber

    /**
     * Only the first four characters matter, so further digits with an unchanged prefix return
     * early. The lookup runs on IO and the results are applied on Main.
     */
    private fun setPrefix(prefix: String) {
        val sliced = prefix.take(4)
        if (lastPrefix == sliced) return
        lastPrefix = sliced
        prefixJob?.cancel()
        prefixJob = launch(Dispatchers.Main + handler){
            val prefix = withContext(Dispatchers.IO){
                productRepository.getPrefixFor(sliced)
            }
            if (prefix != null) {
                // Prefixes of the same operator share one product list, so it is not reloaded.
                // lastOperatorCode is reset when a prefix is unknown.
                if (lastOperatorCode == prefix.operatorCode) return@launch
                lastOperatorCode = prefix.operatorCode
                loadPostpaidProduct(prefix.operatorCode)
            } else {
                // Clearing the operator means a later valid prefix reloads products, even for the
                // operator loaded before.
                lastOperatorCode = null
                _selectedProductPostpaid.value = null
                _btnDetailEnabled.value = false
            }
        }
    }

    /**
     * Shows loading, fetches the denominations for CATEGORY and the operator, and keeps the first
     * one whose productGroup equals the operator ignoring case, or null if none matches.
     */
    private fun loadPostpaidProduct(provider: String) {
        _isLoading.value = true
        launch(Dispatchers.Main + handler) {
            val result = withContext(Dispatchers.IO) {
                productRepository.getDenomByCategoryGroup(CATEGORY, provider)
            }
            _isLoading.postValue(false)
            when (result) {
                is Result.Ok -> {
                    _selectedProductPostpaid.value =
                        result.data.firstOrNull { it.productGroup.equals(provider, true) }
                    // The number may have changed during the load, so its length is checked again
                    // before the button is enabled.
                    if (isValidPhoneNumber()) {
                        _phoneNumberError.value = null
                        _btnDetailEnabled.value = true
                    } else {
                        _phoneNumberError.value =
                            ErrorWrapper(R.string.phone_number_digit_error)
                        _btnDetailEnabled.value = false
                    }
                }
                is Result.Error   -> {
                    // Both failure branches reset the cache keys and clear the product, then pass
                    // the result to the base class handler.
                    lastPrefix = null
                    lastOperatorCode = null
                    _phoneNumberError.value = null
                    _selectedProductPostpaid.value = null
                    _btnDetailEnabled.value = false
                    onResultError(result)
                }
                is Result.Exception   -> {
                    lastPrefix = null
                    lastOperatorCode = null
                    _phoneNumberError.value = null
                    _selectedProductPostpaid.value = null
                    _btnDetailEnabled.value = false
                    onResultException(result)
                }
            }
        }
    }

    override fun onCleared() {
        _prefix.removeObserver(observer)
        super.onCleared()
    }

    /**
     * observeForever is not bound to a lifecycle, which is why onCleared removes the observer.
     */
    fun loadDataPostpaid() {
        _prefix.observeForever(observer)
        _userDefaultNumber.value = userRepository.userData.mobile
        launch(Dispatchers.Main + handler) {
            refreshBalance()
        }
    }

    /**
     * The branch order decides the message. With a prefix present: length 5 gives the digit error,
     * length 10 with no product gives the invalid-number error, length 10 with a product enables
     * the button, and length 0 clears the error but leaves the button disabled. The first branch
     * catches four or more characters while _prefix holds no value.
     */
    fun onPhoneNumberChanged(num: CharSequence?) {
        _initPhoneNumber.value = num?.toString() ?: ""
        val length = _initPhoneNumber.value?.length ?: 0
        val prefix = _prefix.value
        when {
            length >= 4 && prefix == null                          -> {
                _btnDetailEnabled.value = false
                _phoneNumberError.value = ErrorWrapper(R.string.pulsa_phone_number_invalid)
            }
            length in 1..8                                         -> {
                _btnDetailEnabled.value = false
                _phoneNumberError.value = ErrorWrapper(R.string.phone_number_digit_error)
            }
            length >= 9 && _selectedProductPostpaid.value == null  -> {
                _btnDetailEnabled.value = false
                _phoneNumberError.value = ErrorWrapper(R.string.pulsa_phone_number_invalid)
            }
            else                                                   -> {
                _btnDetailEnabled.value = length != 0
                _phoneNumberError.value = null
            }
        }
    }

    // A number of 1 to 8 digits is too short; an empty one is not flagged
    private fun isValidPhoneNumber(): Boolean {
        // For example 8 digits gives false and 9 gives true; a null number counts as valid.
        return _initPhoneNumber.value?.length?.let {
            it !in 1..8
        } ?: true
    }

    /**
     * Does nothing while an error is shown or no product is selected. The button is disabled
     * during the request and re-enabled afterwards, whatever the result.
     */
    fun inquiry() {
        val amount = _selectedProductPostpaid.value
        if (phoneNumberError.value != null || amount == null) return
        _isLoading.value = true
        _btnDetailEnabled.value = false
        launch(Dispatchers.Main + handler) {
            val result = ppobRepository.inquiryPpob(
                _initPhoneNumber.value ?: "",
                amount.mainProductCode,
                _sof
            )
            _isLoading.postValue(false)
            _btnDetailEnabled.postValue(true)
            handle(result) {
                logEvent(amount.mainProductCode, AddToCartEvent,
                    "price" to it.amount.toString(),
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to CATEGORY)
                // Carries the inquiry id, amount and receipt together with the chosen product and
                // source to the confirmation screen.
                _navigateToConfirmation.postValue(
                    InquiryPurchaseModel(
                        it.recipient,
                        amount,
                        R.string.pulsa_tv_text_nomor_ponsel,
                        it.receipt,
                        it.inquiryId,
                        it.amount,
                        _sof
                    )
                )
            }
        }
    }

    /**
     * Caches the whole balance so that later source switches can be served by updateBalance alone.
     */
    private suspend fun refreshBalance() {
        val result = userRepository.getBalance()
        handle(result) {
            _allBalance = it
            updateBalance()
        }
    }

    /**
     * filter yields a triple: the SOF, the numeric balance and its display text. postValue lets
     * this run from any thread.
     */
    private fun updateBalance() {
        val balance = _allBalance.filter(_sof)
        _balance.postValue(balance.second)
        _userBalanceSof.postValue(balance.first to balance.third)
    }

    fun goToSelectSOF() {
        // Sends the current source and the full balance, so the chooser can show every source's
        // amount.
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun getFavoriteList(): List<String> {
        // Favorites are stored under the same category key that is used for products and
        // analytics.
        return userRepository.getFavorite(CATEGORY)
    }

    companion object{
        /**
         * Used as the product category group, the favorites key and the analytics "type" value.
         */
        const val CATEGORY = "Tagihan_Ponsel"
    }
}
