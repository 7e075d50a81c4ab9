/*
 * A base ViewModel for prepaid phone top-up screens: it takes the first four characters of the
 * typed recipient number as a prefix, looks up that prefix's operator and loads that operator's
 * denominations for the subclass's category. Denominations, balance, prefix and source of funds
 * feed the mediator LiveData that drive the list, the empty state, the next button and the
 * picture. loadData must be called first, because it starts observing the prefix and fetches the
 * balance; onCleared removes that observer. Pressing next with a denomination selected logs an
 * add-to-cart event and emits a PurchaseModel for confirmation.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.ContactData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.DrawableState
import id.co.melmeria.user.ppob.commons.data.model.PurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.user.utils.sanitizeMobileNumber
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseTelcoPrepaidViewModel(
    userRepository: UserRepository,
    protected val productRepository: ProductRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {
    /**
     * The current source of funds is read synchronously by updateBalance, onNextClicked and
     * getSOF, while _sofLd mirrors it for observers.
     */
    protected var _sof = SOF.EMONEY

    private val _sofLd = MutableLiveData<SOF>(_sof)
    val sofLd: LiveData<SOF> = _sofLd
    /**
     * Computed once at construction: a missing userType becomes "USER_UNREG" and a missing status
     * becomes ACTIVE.
     */
    val putStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.userData.userType ?: "USER_UNREG",
        userRepository.userData.status ?: Status.ACTIVE
    )

    /**
     * Starts at a zero balance text, formatted as rupiah for EMONEY and as a plain "0" for PUT,
     * until updateBalance replaces it.
     */
    private val _userBalanceSof =
        MutableLiveData<Pair<SOF, String>>(
            _sof to
                    when (_sof) {
                        SOF.EMONEY -> toRupiah(0L)
                        SOF.PUT -> "0"
                    }
        )
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF

    /**
     * Holds the whole balance from the last refresh, while _balance holds only the amount that
     * filter picks for the current source.
     */
    private var _allBalance = Balance()
    private val _balance: MutableLiveData<Long> = MutableLiveData(0L)

    internal val _recipient = MutableLiveData("")
    /**
     * Null until the recipient has at least four characters, so "0812345" maps to "0812" and "081"
     * maps to null.
     */
    private val _prefix: LiveData<String?> = _recipient.map {
        if (!it.isNullOrBlank() && it.length >= 4) it.take(4) else null
    }


    // denominations, loaded flag, loading flag
    protected val _rawList =
        MutableLiveData<Triple<List<DenomModel>, Boolean, Boolean>>(
            Triple(emptyList(), false, false)
        )
    /**
     * The visibility maps below treat the third element as the loading flag.
     */
    val denomListLd: LiveData<Triple<List<DenomModel>, DenomModel?, Boolean>> = DenomStateLiveData().apply {
        value = Triple(emptyList(), null, false)
        addSource(_balance) { update(it) }
        addSource(_rawList) { update(it) }
        addSource(_prefix) { update(it) }
        addSource(_sofLd) { update(it) }
    }

    /**
     * This value and emptyStateVisibility are complementary: the list area shows while loading or
     * non-empty, and the empty state shows otherwise.
     */
    val denomStateVisibility = denomListLd.map {
        it?.third == true || it?.first?.isNotEmpty() == true
    }

    val emptyStateVisibility = denomListLd.map {
        it?.third != true && it?.first?.isNotEmpty() != true
    }

    private val _initPhoneNumber = MutableLiveData("")
    val initPhoneNumber: LiveData<String> = _initPhoneNumber


    protected val _selectedDenomModel = MutableLiveData<DenomModel?>(null)
    val nextEnabled: LiveData<Boolean> = NextButtonLiveData().apply {
        value = false
        addSource(_recipient) { update(it) }
        addSource(denomListLd) { update(it) }
        addSource(_selectedDenomModel) { update(it) }
        addSource(_balance) { update(it) }
        addSource(_sofLd) { update(it) }
    }

    private val _navigateToConfirmation = SingleLiveEvent<PurchaseModel>()
    val navigateToConfirmation: LiveData<PurchaseModel> = _navigateToConfirmation

    private val _openContact = SingleLiveEvent<Unit>()
    val openContact: LiveData<Unit> = _openContact

    internal val _errorCustomerNumber = MutableLiveData<ErrorWrapper?>()
    val errorCustomerNumber: LiveData<ErrorWrapper?> = _errorCustomerNumber

    val pictureUrl: LiveData<DrawableState> = DrawableStateLiveData().apply {
        addSource(_recipient) { update(it) }
        addSource(denomListLd) { update(it) }
    }

    /**
     * True only when nothing is loading, the list is non-empty and every item is inactive, so a
     * single active denomination makes it false.
     */
    val insufficientBalance: LiveData<Boolean> = denomListLd.map {
        !it.third && it.first.isNotEmpty() && it.first.all { item -> !item.active }
    }

    abstract val category: String

    internal suspend fun refreshBalance() {
        handle(userRepository.getBalance()) {
            _allBalance = it
            updateBalance()
        }
    }

    /**
     * filter returns a triple whose second element is the amount and whose first and third
     * elements become the source/text pair; postValue lets this run off the main thread.
     */
    internal fun updateBalance() {
        val selectedBalance = _allBalance.filter(_sof)

        _balance.postValue(selectedBalance.second)
        _userBalanceSof.postValue(selectedBalance.first to selectedBalance.third)
    }
    /**
     * lastPrefix and lastOperatorCode skip repeated lookups, and prefixJob lets a newer prefix
     * cancel the lookup still in flight.
     */
    private var lastPrefix: String? = null
    private var lastOperatorCode: String? = null
    private var prefixJob: Job? = null

    /**
     * Kept in a field so onCleared can remove the same instance; null prefixes are ignored, so a
     * shortened number keeps the last list.
     */
    private val observer: Observer<String?> = Observer {
        if (it != null) setPrefix(it)
    }

    fun loadData() {
        // observeForever is used here, and it also keeps _prefix active, so _prefix.value stays
        // current for onPhoneNumberChanged.
        _prefix.observeForever(observer)
        _initPhoneNumber.value = userRepository.userData.mobile
        launch(Dispatchers.Main + handler) { refreshBalance() }
    }

    override fun onCleared() {
        _prefix.removeObserver(observer)
        super.onCleared()
    }

    /**
     * Clears the selection first, then restores the previous denomination if the new list still
     * contains it, or else the default. Example: a previous 10k absent from the list with a 20k
     * default ends with 20k selected.
     */
    fun resetDenomSelection(list: List<DenomModel>, defaultDenom: DenomModel?) {
        val current = _selectedDenomModel.value
        onDenomSelected(null)
        val selected = current?.takeIf { it in list } ?: defaultDenom
        if (selected != null) {
            onDenomSelected(selected)
        }
    }

    fun onDenomSelected(denomModel: DenomModel?) {
        _selectedDenomModel.value = denomModel
    }

    fun onContactClicked() {
        _openContact.call()
    }

    fun onClearClicked() {
        _initPhoneNumber.value = ""
        _recipient.value = ""
    }

    private fun setPrefix(prefixValue: String) {
        val prefix = prefixValue.take(4) // just to make sure
        // Returning on an unchanged prefix means that typing more digits after the first four
        // triggers no new lookups.
        if (lastPrefix == prefix) return // prefix unchanged
        lastPrefix = prefix

        prefixJob?.cancel()
        // The inner launch below runs in this coroutine's scope, so cancelling prefixJob also
        // cancels a denomination fetch still in progress.
        prefixJob = launch(Dispatchers.Main + handler) {
            val prefixModel = withContext(Dispatchers.IO) { productRepository.getPrefixFor(prefix) }
            if (prefixModel != null) {
                // Two different prefixes of the same operator keep the current list and selection.
                if (lastOperatorCode == prefixModel.operatorCode) return@launch // same operator, keep current list
                // Clearing the operator code first means an interrupted or failed fetch is never
                // later taken as "same operator".
                lastOperatorCode = null
                _selectedDenomModel.value = null
                // Posting an empty list with the loading flag set shows the loading state in place
                // of stale denominations.
                _rawList.postValue(Triple(emptyList(), false, true))
                _isLoading.postValue(true)
                launch(Dispatchers.Main + handler) {
                    val result = withContext(Dispatchers.IO) {
                        productRepository.getDenomByCategoryGroup(
                            category,
                            prefixModel.operatorCode
                        )
                    }
                    _isLoading.postValue(false)
                    when (result) {
                        is Result.Ok -> {
                            // The operator code is recorded only on success, so the next lookup
                            // for this operator is skipped only after a list has loaded.
                            lastOperatorCode = prefixModel.operatorCode
                            _rawList.postValue(Triple(result.data, true, false))
                            // Clears an "invalid number" error that onPhoneNumberChanged may have
                            // set while the list was still empty.
                            if ((_recipient.value?.length ?: 0) >= 9 && result.data.isNotEmpty()) {
                                _errorCustomerNumber.value = null
                            }
                        }
                        is Result.Error -> {
                            lastOperatorCode = null
                            // Resetting lastPrefix lets the same prefix retry on the next text
                            // change.
                            lastPrefix = null
                            _selectedDenomModel.value = null
                            _rawList.postValue(Triple(emptyList(), false, false))
                            onResultError(result)
                        }
                        is Result.Exception -> {
                            lastOperatorCode = null
                            lastPrefix = null
                            _selectedDenomModel.value = null
                            _rawList.postValue(Triple(emptyList(), false, false))
                            onResultException(result)
                        }
                    }
                }
            } else {
                // For an unknown prefix, lastPrefix is kept, so the same unknown prefix is not
                // looked up again.
                lastOperatorCode = null
                _selectedDenomModel.value = null
                _rawList.postValue(Triple(emptyList(), false, false))
            }
        }
    }

    fun onContactSelected(contactData: ContactData) {
        val phoneNumber = sanitizeMobileNumber(contactData.phoneNumber)
        _recipient.value = phoneNumber
        _initPhoneNumber.value = phoneNumber
    }

    fun onPhoneNumberChanged(phoneNumber: CharSequence?) {
        _recipient.value = phoneNumber?.toString().orEmpty()
        val length = _recipient.value?.length ?: 0
        _errorCustomerNumber.value =
            when {
                // The cases are checked in order. "0812" with a known prefix gives the digit
                // error, and "081234567" with no denominations loaded gives the invalid error.
                length >= 4 && _prefix.value == null -> ErrorWrapper(R.string.pulsa_phone_number_invalid)
                length !in (1..8) && length >= 9 && _rawList.value?.first.isNullOrEmpty() ->
                    ErrorWrapper(R.string.pulsa_phone_number_invalid)
                length in 1..8 -> ErrorWrapper(R.string.phone_number_digit_error)
                else -> null
            }
    }

    fun onNextClicked() {
        _selectedDenomModel.value?.let {
            // The price depends on the current source, and the same source goes into the
            // PurchaseModel below.
            val price = when (_sof) {
                SOF.EMONEY -> it.mainProductPrice
                SOF.PUT -> it.putProductPrice
            }
            logEvent(
                it.mainProductCode, AddToCartEvent,
                "price" to price.toString(),
                "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                "type" to category
            )
            _navigateToConfirmation.postValue(PurchaseModel(_recipient.value ?: "", it, _sof))
        }
    }

    /**
     * _sof is set before updateBalance so that filter uses the new source.
     */
    open fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
        _sofLd.postValue(sof)
    }

    fun getSOF(): SOF = _sof

    fun goToSelectSOF() {
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    /**
     * Favourites are looked up by this screen's category.
     */
    fun getFavoriteList(): List<String> {
        return userRepository.getFavorite(category)
    }
}
