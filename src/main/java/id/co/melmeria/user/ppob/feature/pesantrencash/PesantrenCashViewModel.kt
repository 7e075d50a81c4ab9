/*
 * Drives a pesantren cash payment screen: it gathers a customer number, a pesantren type and a
 * denomination, shows the balance of the chosen source of funds, then runs an inquiry and emits
 * the result for confirmation. initData fetches the balance and the pesantren list. Choosing a
 * type clears the chosen denomination and loads that type's denominations into _rawList.
 * denomListLd recombines that list with the current balance, and insufficientBalance is derived
 * from denomListLd. btnRincianState turns true only when a type, a long enough number and a
 * denomination are all set.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.PesantrenModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.commons.data.repository.response.PesantrenInquiryResponse
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * putStatus is computed once at construction from allowedPUT and the user's type and status,
 * falling back to "USER_UNREG" and Status.ACTIVE when those are null.
 */
class PesantrenCashViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository?
) : BaseViewModel(userRepository, analyticsRepository) {
    companion object {
        const val CATEGORY = "PesantrenCash"
        /**
         * Numbers shorter than this are rejected: "1234567" (7 chars) shows the min-length error,
         * while "12345678" enables the detail button.
         */
        const val MIN_ID_LENGTH = 8
    }

    /**
     * The current source of funds; updateBalance, the inquiry analytics label and goToSelectSOF
     * all read it, and setSOF replaces it.
     */
    private var _sof = SOF.EMONEY

    val putStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.userData.userType ?: "USER_UNREG",
        userRepository.userData.status ?: Status.ACTIVE
    )

    private val _userBalanceSof =
        MutableLiveData<Pair<SOF, String>>().apply {
            // Because _sof is EMONEY at construction, the initial value is always EMONEY paired
            // with toRupiah(0) until the first balance arrives.
            value = _sof to when (_sof) {
                SOF.EMONEY -> toRupiah(0)
                SOF.PUT -> "0"
            }
        }
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof
    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF
    /**
     * Holds the last fetched balances for every source, so switching source can refilter it
     * without a new request.
     */
    private var _allBalance = Balance()
    private val _balance = MutableLiveData<Long>().apply { value = 0L }

    // NIS
    private val _errorCustomerNumber = MutableLiveData<ErrorWrapper>()
    val errorCustomerNumber: LiveData<ErrorWrapper> = _errorCustomerNumber
    private val _btnDetailEnabled = MutableLiveData<Boolean>().apply { value = false }
    val btnDetailEnabled: LiveData<Boolean> = _btnDetailEnabled
    private val _customerNumberEnabled = MutableLiveData<Boolean>().apply { value = true }
    val customerNumberEnabled: LiveData<Boolean> = _customerNumberEnabled
    private val _navigateToListPesantrenType = SingleLiveEvent<Pair<List<PesantrenModel>, PesantrenModel?>>()
    val navigateToListPesantrenType: LiveData<Pair<List<PesantrenModel>, PesantrenModel?>> =
        _navigateToListPesantrenType
    private val _btnRincianState = MutableLiveData<Boolean>().apply { value = false }
    val btnRincianState: LiveData<Boolean> = _btnRincianState
    private val _navigateToConfirmation = SingleLiveEvent<PesantrenInquiryResponse>()
    val navigateToConfirmation: LiveData<PesantrenInquiryResponse> = _navigateToConfirmation

    /**
     * Each assignment re-validates the number: an empty value turns the button off with no error,
     * 1–7 chars turns it off with the min-length error, and 8 or more turns it on and clears the
     * error.
     */
    private var customerNumber: String = ""
        set(value) {
            field = value
            when {
                value.isEmpty() -> {
                    _btnDetailEnabled.value = false
                    _errorCustomerNumber.value = null
                }
                value.length < MIN_ID_LENGTH -> {
                    _btnDetailEnabled.value = false
                    _errorCustomerNumber.value =
                        ErrorWrapper(R.string.error_nis_min_length)
                }
                else -> {
                    _btnDetailEnabled.value = true
                    _errorCustomerNumber.value = null
                }
            }
        }
    private val _selectedPesantrenType = MutableLiveData<PesantrenModel>().apply { value = null }
    val selectedPesantrenType: LiveData<PesantrenModel> = _selectedPesantrenType
    private val _rawList = MutableLiveData<List<DenomModel>>().apply { value = emptyList() }
    /**
     * Recomputed whenever either the balance or the raw list changes, so a balance refresh after
     * the list has loaded re-evaluates the same denominations.
     */
    val denomListLd: LiveData<List<DenomModel>> = DenomStateLiveData().apply {
        value = emptyList()
        addSource(_balance) { update(it) }
        addSource(_rawList) { update(it) }
    }
    /**
     * Follows denomListLd only, so it changes whenever the balance or the raw list changes.
     */
    val insufficientBalance: LiveData<Boolean> = InsufficientBalanceLiveData().apply {
        value = false
        addSource(denomListLd) { update(it) }
    }
    private val _selectedDenomModel = MutableLiveData<DenomModel>().apply { value = null }
    /**
     * A plain field rather than LiveData; onPesantrenTypeClicked before loadPesantren returns
     * sends an empty list.
     */
    private var listOfPesantrenType: List<PesantrenModel> = emptyList()

    /**
     * Both requests are launched independently, so either may finish first.
     */
    fun initData() {
        refreshBalance()
        loadPesantren()
    }

    fun onInputtedNumber(number: CharSequence?) {
        // A null input is treated as empty, which turns the button off and clears the error.
        customerNumber = number?.toString().orEmpty()
        validateBtnRincianState()
    }

    private fun loadPesantren() {
        launch(Dispatchers.Main + handler) {
            productRepository.getPesantrenList()
                .handle { listOfPesantrenType = it }
        }
    }

    /**
     * Does nothing when no denomination is chosen. Otherwise the number input is disabled and
     * loading is shown until the call returns. The loading and input flags are reset before handle
     * routes the result.
     */
    fun inquiry() {
        val selected = _selectedDenomModel.value
        if (selected != null) {
            _customerNumberEnabled.value = false
            _isLoading.value = true
            launch(Dispatchers.Main + handler) {
                // The pesantren code comes from the chosen type; the denom's product code holds its amount.
                productRepository.pesantrenInquiry(
                    _selectedPesantrenType.value?.code.orEmpty(),
                    customerNumber,
                    selected.mainProductCode.toIntOrNull() ?: 0
                ).also { _isLoading.postValue(false) }
                    .also { _customerNumberEnabled.postValue(true) }
                    .handle {
                        // The analytics "sof" value is chosen by comparing the source's text
                        // resource with R.string.pt_put.
                        logEvent(
                            selected.mainProductCode,
                            AddToCartEvent,
                            "price" to it.amount.toString(),
                            "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                            "type" to "PesantrenCash"
                        )
                        _navigateToConfirmation.postValue(it)
                    }
            }
        }
    }

    fun onBtnRincianClick() {
        // The keyboard is hidden before the inquiry starts.
        hideKeyboard()
        inquiry()
    }

    fun refreshBalance() {
        launch(Dispatchers.Main + handler) {
            userRepository.getBalance()
                .handle {
                    _allBalance = it
                    updateBalance()
                }
        }
    }

    /**
     * filter(_sof) picks the current source's values: second feeds _balance, and first paired with
     * third feeds the displayed balance. postValue delivers these to observers asynchronously.
     */
    private fun updateBalance() {
        _allBalance.filter(_sof).apply {
            _balance.postValue(second)
            _userBalanceSof.postValue(first to third)
        }
    }

    /**
     * Refilters the cached balances without refetching; before refreshBalance completes, this
     * filters the default Balance().
     */
    fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
    }

    fun getSOF(): SOF = _sof

    fun goToSelectSOF() {
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun onPesantrenTypeClicked() {
        _navigateToListPesantrenType.value = listOfPesantrenType to _selectedPesantrenType.value
    }

    /**
     * The previous type's list stays in _rawList until the new result is posted.
     */
    private fun loadDenomList(pesantrenCode: String) {
        launch(Dispatchers.Main + handler) {
            productRepository.getPesantrenDenom(pesantrenCode)
                .handle {
                    _rawList.postValue(it)
                }
        }
    }

    /**
     * Re-run after every number, type or denomination change, because each one can switch the
     * button.
     */
    private fun validateBtnRincianState() {
        _btnRincianState.value =
            _selectedPesantrenType.value != null && customerNumber.length >= MIN_ID_LENGTH &&
                    _selectedDenomModel.value != null
    }

    fun onSelectedPesantrenType(pesantrenModel: PesantrenModel) {
        _selectedPesantrenType.value = pesantrenModel
        // The denomination is cleared before the reload, so one from the previous type cannot be
        // sent in an inquiry.
        _selectedDenomModel.value = null
        validateBtnRincianState()
        loadDenomList(pesantrenModel.code)
    }

    fun onDenomSelected(denomModel: DenomModel?) {
        _selectedDenomModel.value = denomModel
        validateBtnRincianState()
    }

    /**
     * Favorites are read under the CATEGORY key.
     */
    fun getFavoriteList(): List<String> = userRepository.getFavorite(CATEGORY)
}
