/*
 * Drives the PLN electricity purchase screen, which has a prepaid tab (0) and a postpaid tab (1).
 * loadData fetches the user's balance and both product lists. Mediator LiveData then combine the
 * balance, the raw prepaid list and the chosen source of funds into the denomination list, the
 * next-button state and the insufficient-balance flag. Input is checked by length for the active
 * tab, and inquiry() sends the request to the prepaid or postpaid path. On success it posts a
 * one-shot navigation event carrying an InquiryPurchaseModel. setSOF changes the funding source,
 * refreshes the balance and clears the chosen denomination.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlnViewModel(
    userRepository: UserRepository,
    internal val productRepository: ProductRepository,
    internal val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {

    /**
     * Current source of funds, EMONEY by default. updateBalance, both inquiry paths and the
     * analytics label read it; setSOF is the only public way to change it.
     */
    internal var _sof = SOF.EMONEY
    private val _sofLd = MutableLiveData<SOF>().apply {
        value = _sof
    }

    val sofLd: LiveData<SOF> = _sofLd

    /**
     * Computed once at construction. A null user type falls back to "USER_UNREG" and a null status
     * to ACTIVE.
     */
    val putStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.getUserData().userType ?: "USER_UNREG",
        userRepository.getUserData().status ?: Status.ACTIVE
    )

    /**
     * Placeholder until the balance loads: EMONEY shows zero formatted as rupiah, PUT shows a
     * plain "0".
     */
    private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>().apply {
        value = _sof to when (_sof) {
            SOF.EMONEY -> 0L.toRupiah()
            SOF.PUT -> "0"
        }
    }

    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    /**
     * One-shot event so the picker opens once per request, carrying the current source and the
     * full balance.
     */
    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF

    /**
     * Full balance from the last successful load, later narrowed to one source by updateBalance.
     */
    internal var _allBalance = Balance()

    /**
     * Amount for the current source only; it is one of the inputs to denomListLd.
     */
    private val _balance = MutableLiveData<Long>().apply {
        value = 0L
    }
    /**
     * Postpaid products; no LiveData exposes them, and only inquiryPlnPost reads them.
     */
    internal val _listPlnPost = mutableListOf<DenomModel>()
    internal val _navigateToConfirmation = SingleLiveEvent<Pair<Int, InquiryPurchaseModel>>()
    val navigateToConfirmation: LiveData<Pair<Int, InquiryPurchaseModel>> = _navigateToConfirmation

    /**
     * Null at start; the validator clears an error by posting ErrorWrapper("") rather than null.
     */
    internal val _customerIdError = MutableLiveData<ErrorWrapper?>().apply {
        value = null
    }

    val customerIdError: LiveData<ErrorWrapper?> = _customerIdError

    internal val _recipient = MutableLiveData<String>().apply {
        value = ""
    }

    // 0 = prepaid tab, 1 = postpaid tab
    internal val _tabState = MutableLiveData<Int>().apply {
        value = 0
    }

    /**
     * With these two mappings, a tab value other than 0, 1 or null hides both the empty state and
     * the denomination list.
     */
    val emptyStateVisibility = _tabState.map {
        it != null && it == 1
    }

    val denomStateVisibility = _tabState.map {
        it == null || it == 0
    }

    internal val _rawList = MutableLiveData<List<DenomModel>>().apply {
        value = emptyList()
    }

    /**
     * Each source change calls update with that source's newest value, so a new balance, a new
     * prepaid list or a new source of funds each trigger a recompute.
     */
    val denomListLd: LiveData<List<DenomModel>> =
        DenomStateLiveData().apply {
            value = emptyList()
            addSource(_balance) {
                update(it)
            }
            addSource(_rawList) {
                update(it)
            }
            addSource(_sofLd) {
                update(it)
            }
        }

    internal val _selectedDenomModel = MutableLiveData<DenomModel?>().apply {
        value = null
    }

    /**
     * Recomputed whenever the recipient, the denomination list, the selection or the tab changes.
     */
    val nextEnabled: LiveData<Boolean> = NextButtonLiveData().apply {
        value = false
        addSource(_recipient) {
            update(it)
        }
        addSource(denomListLd) {
            update(it)
        }
        addSource(_selectedDenomModel) {
            update(it)
        }
        addSource(_tabState) {
            update(it)
        }
    }

    /**
     * Depends on the denomination list rather than on _balance directly, so it follows the balance
     * through denomListLd.
     */
    val insufficientBalance: LiveData<Boolean> =
        InsufficientBalanceLiveData().apply {
            value = false
            addSource(denomListLd) {
                update(it)
            }
            addSource(_tabState) {
                update(it)
            }
        }

    /**
     * Two independent coroutines. One loads the balance. The other loads the prepaid and postpaid
     * lists in parallel and waits for both before continuing.
     */
    fun loadData() {
        launch(Dispatchers.Main + coroutineContext) {
            val result = withContext(Dispatchers.IO + handler) {
                userRepository.getBalance()
            }
            result.handle {
                _allBalance = it
                updateBalance()
            }
        }
        launch(Dispatchers.Main + coroutineContext) {
            val job = launch(Dispatchers.Main + coroutineContext) {
                val result = withContext(Dispatchers.IO + handler) {
                    productRepository.getDenomByCategory(PLN_PRE)
                }
                result.handle { list ->
                    _rawList.postValue(list)
                    // Preselects the first active denomination found in denomListLd's current
                    // value.
                    _selectedDenomModel.postValue(denomListLd.value?.find { it.active })
                }
            }
            val job2 = launch(Dispatchers.Main + coroutineContext) {
                val result = withContext(Dispatchers.IO + handler) {
                    productRepository.getDenomByCategory(PLN_POST)
                }
                result.handle { list ->
                    _listPlnPost.clear()
                    _listPlnPost.addAll(list)
                }
            }
            job.join()
            job2.join()
            // Re-posts the current tab once both lists have been handled, so observers of
            // _tabState, such as nextEnabled and insufficientBalance, recompute with the loaded
            // data.
            onPLNtabSelected(_tabState.value ?: 0)
        }
    }

    /**
     * The filter result is split into source, numeric amount and display text. postValue lets this
     * run from any thread.
     */
    internal fun updateBalance() {
        val (sof, amount, textAmount) = _allBalance.filter(_sof)
        _balance.postValue(amount)
        _userBalanceSof.postValue(sof to textAmount)
    }

    /**
     * postValue applies later on the main thread, so _tabState.value may still hold the old tab
     * right after this call.
     */
    fun onPLNtabSelected(tabSelected: Int) {
        _tabState.postValue(tabSelected)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun onDenomSelected(denomModel: DenomModel?) {
        _selectedDenomModel.value = denomModel
    }

    /**
     * Prepaid example: "12345" (5 chars) posts the meter-digit error, while 11 or more chars, or
     * an empty string, clear it. Postpaid needs 12 or more. Tab values other than 0 and 1 leave
     * the error unchanged.
     */
    fun onNumberIdChanged(numberId: CharSequence?) {
        val numberIdNotNull = numberId?.toString() ?: ""
        _recipient.value = numberIdNotNull
        // numbers that are too short get a digit error, anything else clears it
        when (_tabState.value ?: 0) {
            0 -> {
                when (numberIdNotNull.length) {
                    in 1..10 -> {
                        _customerIdError.postValue(ErrorWrapper(R.string.meter_number_digit_error))
                    }
                    else -> {
                        _customerIdError.postValue(ErrorWrapper(""))
                    }
                }
            }
            1 -> {
                when (numberIdNotNull.length) {
                    in 1..11 -> {
                        _customerIdError.postValue(ErrorWrapper(R.string.pln_customer_number_digit_error))
                    }
                    else -> {
                        _customerIdError.postValue(ErrorWrapper(""))
                    }
                }
            }
        }
    }

    /**
     * Needs a recipient and a chosen denomination. Loading is shown only around the IO request.
     */
    private fun inquiryPlnPre() {
        launch(Dispatchers.Main + coroutineContext) {
            val recipient = _recipient.value
            if (recipient == null) {
                _customerIdError.postValue(ErrorWrapper(R.string.pln_meter_invalid))
                return@launch
            }
            val selectedDenomModel = _selectedDenomModel.value
            if (selectedDenomModel == null) {
                _showErrorDialog.postValue(ErrorWrapper(R.string.pln_denom_invalid))
                return@launch
            }

            hideKeyboard()
            _isLoading.postValue(true)

            val result = withContext(Dispatchers.IO + handler) {
                ppobRepository.inquiryPpob(recipient, selectedDenomModel.mainProductCode, _sof)
            }

            _isLoading.postValue(false)

            result.handle {
                // Picks the label from the recipient length: 11 chars gives the meter label, 12
                // gives the customer-number label, and any other length gives the combined label.
                val accountType = when (recipient.length) {
                    11 -> {
                        R.string.pln_text_nomor_meter
                    }
                    12 -> {
                        R.string.pln_text_nomor_pelanggan
                    }
                    else -> {
                        R.string.pln_text_nomor_meter_pelanggan
                    }
                }
                // The analytics source label is "PUT" only when the source's text resource is
                // pt_put; every other source logs as "Emoney".
                logEvent(
                    selectedDenomModel.mainProductCode,
                    AddToCartEvent,
                    "price" to "${it.amount}",
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to PLN_PRE
                )
                // The leading 0 marks a prepaid confirmation; the postpaid path sends 1.
                _navigateToConfirmation.postValue(
                    0 to
                        InquiryPurchaseModel(
                            it.recipient,
                            selectedDenomModel,
                            accountType,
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
     * Same flow as the prepaid path, but with its own invalid-number message and no user-chosen
     * denomination.
     */
    private fun inquiryPlnPost() {
        launch(Dispatchers.Main + coroutineContext) {
            val recipient = _recipient.value
            if (recipient == null) {
                _customerIdError.postValue(ErrorWrapper(R.string.pln_customer_number_invalid))
                return@launch
            }
            // postpaid uses the first active product instead of a user selection
            val selectedDenomModel = _listPlnPost.find { it.active }
            if (selectedDenomModel == null) {
                _showErrorDialog.postValue(ErrorWrapper(R.string.pln_denom_invalid))
                return@launch
            }

            hideKeyboard()
            _isLoading.postValue(true)

            val result = withContext(Dispatchers.IO + handler) {
                ppobRepository.inquiryPpob(recipient, selectedDenomModel.mainProductCode, _sof)
            }

            _isLoading.postValue(false)

            result.handle {
                logEvent(
                    selectedDenomModel.mainProductCode,
                    AddToCartEvent,
                    "price" to "${it.amount}",
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to PLN_POST
                )
                // Postpaid always uses the customer-number label, whatever the recipient length.
                _navigateToConfirmation.postValue(
                    1 to
                            InquiryPurchaseModel(
                                it.recipient,
                                selectedDenomModel,
                                R.string.pln_text_nomor_pelanggan,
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
     * Any tab value other than 0 goes to the postpaid path, while onNumberIdChanged validates only
     * 0 and 1.
     */
    fun inquiry() {
        when (_tabState.value ?: 0) {
            0 -> {
                inquiryPlnPre()
            }

            else -> {
                inquiryPlnPost()
            }
        }
    }

    /**
     * _sof is assigned first because updateBalance reads it. The selection is cleared so a
     * denomination chosen under the old source does not carry over.
     */
    fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
        _sofLd.postValue(sof)
        _selectedDenomModel.postValue(null)
    }

    fun getSOF(): SOF {
        return _sof
    }

    /**
     * Posts the current source and the whole balance, taken at the moment of the call.
     */
    fun goToSelectSOF() {
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun getFavoriteList(category: String): List<String> {
        return userRepository.getFavorite(category)
    }

    /**
     * Category keys passed to getDenomByCategory and also logged as the "type" analytics
     * parameter.
     */
    companion object {
        const val PLN_POST = "PLN_post"
        const val PLN_PRE = "PLN_pre"
    }
}
