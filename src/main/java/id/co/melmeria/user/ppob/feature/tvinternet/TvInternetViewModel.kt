/*
 * Runs a TV/internet bill purchase screen with a prepaid tab and a postpaid tab. initData loads
 * the balance and both product lists in the background. The user then picks a tab, a product group
 * and, on prepaid, a denom, and types a customer number. inquiry either goes straight to a prepaid
 * confirmation or first runs a postpaid inquiry on the IO dispatcher. The selected source of funds
 * (_sof) is state shared across the class: it decides which price field is read when sorting,
 * showing prices and checking the balance, and setSOF refreshes each of these.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
import id.co.melmeria.user.ppob.commons.data.model.DenomListParam
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.model.PurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvInternetViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {

    companion object {
        /**
         * PREPAID and POSTPAID are the values held by _tabState, which starts at 1, so the screen
         * opens on prepaid. Most branches treat any value other than PREPAID as postpaid.
         */
        const val PREPAID = 1
        const val POSTPAID = 2

        /**
         * Each category is sent to getDenomByCategory and is also logged as the analytics "type"
         * value.
         */
        const val PREPAID_CATEGORY = "Tvinternet_pre"
        const val POSTPAID_CATEGORY = "Tvinternet_post"

        /**
         * These codes go into DenomListParam so a result from the list screen can be matched to
         * the picker that opened it.
         */
        const val PRODUCT_GROUP_PREPAID_REQUEST_CODE = 100
        const val PRODUCT_GROUP_POSTPAID_REQUEST_CODE = 101
        const val DENOM_REQUEST_CODE = 102
    }

    //Data
    private var selectedProductGroupPrepaid: DenomModel? = null

    /**
     * Group chosen on the postpaid tab; inquiryTvInternet sends its mainProductCode.
     */
    private var selectedProductGroupPostpaid: DenomModel? = null


    /**
     * Denom chosen on prepaid. checkBalanceWithPrice and inquiry read it, and openListDenomScreen
     * locates it in the rows.
     */
    private var selectedTvInternet: DenomModel? = null
    /**
     * Fallback position for openListDenomScreen when selectedTvInternet is not found among the
     * rows.
     */
    private var selectedPrepaidDenomPosition: Int = 0


    /**
     * _sof is read synchronously everywhere. _sofLd only mirrors it for observers, and setSOF
     * updates _sofLd with postValue.
     */
    private var _sof: SOF = SOF.EMONEY
    private val _sofLd = MutableLiveData<SOF>().apply { value = _sof }
    val sofLd: LiveData<SOF> = _sofLd
    /**
     * When the user data has no userType or status, "USER_UNREG" and Status.ACTIVE are used in
     * their place.
     */
    val putStatus = PutStatus.getPutStatus(allowedPUT,userRepository.getUserData().userType ?: "USER_UNREG", userRepository.getUserData().status ?: Status.ACTIVE)
    /**
     * Shows a zero balance, formatted for the current source, until loadBalance finishes.
     */
    private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>().apply { value = _sof to when (_sof) { SOF.EMONEY -> 0L.toRupiah(); SOF.PUT -> 0.toString() } }
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF

    /**
     * _allBalance keeps the balances for every source. _balance keeps only the numeric value for
     * the current source, which checkBalanceWithPrice compares with the price.
     */
    private var _allBalance = Balance()
    private val _balance = MutableLiveData<Long>().apply { value = 0 }
    private val _openDenomListEvent = SingleLiveEvent<DenomListParam>()
    val openDenomListEvent: LiveData<DenomListParam> = _openDenomListEvent

    private val _errorCustomerNumber = MutableLiveData<ErrorWrapper>()
    val errorCustomerNumber: LiveData<ErrorWrapper> = _errorCustomerNumber

    private val _navigateToConfirmationPost = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmationPost: LiveData<InquiryPurchaseModel> = _navigateToConfirmationPost
    private val _navigateToConfirmationPre = SingleLiveEvent<PurchaseModel>()
    val navigateToConfirmationPre: LiveData<PurchaseModel> = _navigateToConfirmationPre

    private val _customerNumberEnabled = MutableLiveData<Boolean>().apply { value = true }
    val customerNumberEnabled: LiveData<Boolean> = _customerNumberEnabled
    private val _buttonNextEnable = MutableLiveData<Boolean>().apply { value = false }
    val buttonNextEnable: LiveData<Boolean> = _buttonNextEnable

    private val _selectedProductGroup = MutableLiveData<DenomModel>()
    val selectedProductGroup: LiveData<DenomModel> = _selectedProductGroup
    private val _selectedDenom = MutableLiveData<DenomModel>()
    /**
     * Combines the source and the denom into a (name, formatted price) pair. Nothing is emitted
     * until a non-null denom arrives.
     */
    val selectedTvInternetDenom: LiveData<Pair<String, String>> = TVInternetLiveData().apply {
        addSource(_sofLd) { sof -> update(sof) }
        addSource(_selectedDenom) { model -> update(model) }
    }

    private val _insufficientBalanceVisibility = MutableLiveData<Boolean>().apply { value = false }
    val insufficientBalanceVisibility: LiveData<Boolean> = _insufficientBalanceVisibility

    private val _tabState = MutableLiveData<Int>().apply { value = 1 }
    val tabState: LiveData<Int> = _tabState
    private val _denomViewVisibility = MutableLiveData<Boolean>().apply { value = false}
    val denomViewVisibility: LiveData<Boolean> = _denomViewVisibility
    /**
     * Recomputed only when _tabState is set. The group fields are read at that moment, so a group
     * chosen later shows up in this value on the next tab change.
     */
    val inquiryVisibility: LiveData<Boolean> = _tabState.map { state -> when(state) { PREPAID -> selectedProductGroupPrepaid == null; POSTPAID -> selectedProductGroupPostpaid == null; else -> false } }

    /**
     * Full lists from the repository. Each picker filters or de-duplicates them locally.
     */
    private val prepaidDenomList = mutableListOf<DenomModel>()
    private val postpaidDenomList = mutableListOf<DenomModel>()
    /**
     * -1 means no group has been chosen yet, so selecting position 0 for the first time still
     * counts as a change.
     */
    private var selectedPrepaidGroupPosition = -1
    private var selectedPostpaidGroupPosition = -1

    private var customerNumber = ""

    /**
     * Starts three separate coroutines that can finish in any order. Each list is appended to with
     * addAll, not replaced.
     */
    fun initData() {
        loadBalance()

        loadDenomList(PREPAID_CATEGORY) { list -> prepaidDenomList.addAll(list) }
        loadDenomList(POSTPAID_CATEGORY) { list -> postpaidDenomList.addAll(list) }
    }

    fun onSelectedProductType(productType: Int) {
        _tabState.value = productType

        // Restores the group saved for the chosen tab, which may be null if none was picked there
        // yet.
        _selectedProductGroup.value = when (productType) {
            PREPAID -> selectedProductGroupPrepaid
            else -> selectedProductGroupPostpaid
        }

        // The denom card appears only on the prepaid tab, and only after a prepaid group has been
        // chosen.
        _denomViewVisibility.value = productType == PREPAID && selectedProductGroupPrepaid != null

        checkBalanceWithPrice()
    }

    /**
     * Keeps the prepaid items that match both productGroup and productGroupName of the chosen
     * group, then sorts them by the price for the current source. For example, prices 50000 and
     * 30000 under EMONEY sort as 30000, 50000.
     */
    private fun filterPrepaid() = prepaidDenomList
        .filter { it.productGroup == selectedProductGroupPrepaid?.productGroup && it.productGroupName == selectedProductGroupPrepaid?.productGroupName }
        .sortedBy {
            when (_sof){
                SOF.EMONEY -> it.mainProductPrice
                SOF.PUT -> it.putProductPrice
            }
        }

    /**
     * Picking the position that is already selected changes nothing, but the balance check at the
     * end still runs.
     */
    fun onSelectedProductGroup(denomModel: DenomModel, position: Int) {
        when (_tabState.value) {
            PREPAID -> {
                /**
                 * Set selectedIndex & selectedProductGroupPrepaid to current
                 * denomModel
                 */
                if (selectedPrepaidGroupPosition != position) {
                    selectedPrepaidGroupPosition = position
                    selectedProductGroupPrepaid = denomModel

                    /**
                     * Set position prepaid selected denom to
                     * first denom item
                     */
                    selectedPrepaidDenomPosition = 0

                    /**
                     * Set card product group prepaid to visible
                     * and also set new denom model to this
                     * live data
                     */
                    _denomViewVisibility.value = true
                    _selectedProductGroup.value = selectedProductGroupPrepaid

                    // Auto-selects the cheapest denom in the group. If the prepaid list has not
                    // loaded yet, selectedTvInternet keeps its previous value.
                    if (prepaidDenomList.isNotEmpty()) {
                        val filteredList = filterPrepaid()
                        val firstItem = filteredList.firstOrNull()
                        selectedTvInternet = firstItem
                        _selectedDenom.value = firstItem
                    }
                }
            }
            else -> {
                /**
                 * set selectedIndex & selectedProductGroupPostpaid
                 * to current denomModel
                 */
                if (selectedPostpaidGroupPosition != position) {
                    // The postpaid tab has no denom step, so only the group is stored.
                    selectedPostpaidGroupPosition = position
                    selectedProductGroupPostpaid = denomModel
                    _selectedProductGroup.value = denomModel
                }
            }
        }

        // Runs after either branch so the insufficient-balance flag follows the new selection.
        checkBalanceWithPrice()
    }

    /**
     * Stores the position so openListDenomScreen can fall back to it.
     */
    fun onSelectedDenom(denomModel: DenomModel, position: Int) {
        selectedPrepaidDenomPosition = position
        selectedTvInternet = denomModel
        _selectedDenom.value = denomModel
    }

    /**
     * A length of 1 to 8 shows the digit error and 0 clears it. The button turns on only from 9
     * characters: "12345678" gives an error and a disabled button, while "123456789" gives no
     * error and an enabled button.
     */
    fun onInputtedCustomerNumber(numberId: CharSequence?) {
        customerNumber =  numberId?.toString() ?: ""
        val customerNumberLength = customerNumber.length
        if (customerNumberLength in 1..8) {
            _errorCustomerNumber.postValue(ErrorWrapper(R.string.customer_number_digit_error))
        } else {
            _errorCustomerNumber.postValue(ErrorWrapper(""))
        }
        _buttonNextEnable.postValue(customerNumber.length > 8)
    }

    fun openListProductGroupScreen() {

        when (_tabState.value) {
            PREPAID -> {
                // Sorting before distinctBy keeps one entry per productGroup in group order.
                // Because the sort is stable, the kept entry is the first one from the loaded
                // list.
                prepaidDenomList
                    .sortedBy { it.productGroup }
                    .distinctBy { it.productGroup }
                    .asSequence()
                    .toList()
                    .let { list ->
                        _openDenomListEvent.value = DenomListParam(PRODUCT_GROUP_PREPAID_REQUEST_CODE, list, selectedPrepaidGroupPosition, _sof)
                    }
            }
            else -> {
                postpaidDenomList
                    .sortedBy { it.productGroup }
                    .distinctBy { it.productGroup }
                    .asSequence()
                    .toList()
                    .let { list ->
                        _openDenomListEvent.value = DenomListParam(PRODUCT_GROUP_POSTPAID_REQUEST_CODE, list, selectedPostpaidGroupPosition, _sof)
                    }
            }
        }
    }

    fun openListDenomScreen() {
        val filteredList = filterPrepaid()
        // The denom screen groups the list by subCategory, each group after a header row, and its
        // positions count those rows.
        val rows = filteredList.groupBy { it.subCategory }.flatMap { (subCategory, items) -> listOf<Any?>(subCategory) + items }
        // Example: filtered items A and B under subCategory X and C under Y give the rows [X, A,
        // B, Y, C]. With C selected, the position is 4. When the selection is not among the rows,
        // the stored denom position is used.
        val position = rows.indexOf(selectedTvInternet).takeIf { it >= 0 } ?: selectedPrepaidDenomPosition
        // The unflattened filteredList is sent. The position counts header rows, as the denom
        // screen expects.
        _openDenomListEvent.value = DenomListParam(DENOM_REQUEST_CODE, filteredList, position, _sof)
    }

    private fun loadBalance() {
        // The repository call runs on IO, and the result is handled back on Main so the LiveData
        // values can be set directly.
        launch(Dispatchers.Main + handler){
            val result = withContext(Dispatchers.IO){ userRepository.getBalance() }
            result.handle { balance ->
                _allBalance = balance
                // updateBalance must run first so that checkBalanceWithPrice compares against the
                // balance for the current source.
                updateBalance()
                checkBalanceWithPrice()
            }
        }
    }

    private fun updateBalance() {
        // filter returns a triple: second is the numeric balance, and first and third become the
        // (source, text) pair shown on screen.
        val filter = _allBalance.filter(_sof)
        _balance.value = filter.second
        _userBalanceSof.postValue(filter.first to filter.third)
    }

    private fun loadDenomList(category: String, okHandler: (List<DenomModel>) -> Unit) {
        launch(Dispatchers.Main + handler){
            val result = withContext(Dispatchers.IO){ productRepository.getDenomByCategory(category) }
            result.handle(okHandler)
        }
    }

    /**
     * Example: on the prepaid tab with EMONEY, a balance of 20000 and a price of 25000 give true.
     * The postpaid tab always gives false. With no denom selected, the flag keeps its last value.
     */
    private fun checkBalanceWithPrice() {
        selectedTvInternet?.let { model ->
            val modelPrice = when(_sof){
                SOF.EMONEY -> model.mainProductPrice
                SOF.PUT -> model.putProductPrice
            }
            _insufficientBalanceVisibility.value = _tabState.value == PREPAID && (_balance.value ?: 0L) < modelPrice
        }
    }

    private fun inquiryTvInternet(){
        launch(Dispatchers.Main + handler){

            // Copies the group into a local so the request and the confirmation both use the same
            // model even if the selection changes meanwhile.
            val selectedPostpaidModel = selectedProductGroupPostpaid
            if(selectedPostpaidModel == null){
                _showErrorDialog.postValue(ErrorWrapper(R.string.pln_denom_invalid))
                return@launch
            }
            hideKeyboard()
            // The loading flag surrounds only the IO call. The result is handled after the flag is
            // cleared.
            _isLoading.postValue(true)
            val result = withContext(Dispatchers.IO){ ppobRepository.inquiryPpob(customerNumber, selectedPostpaidModel.mainProductCode, _sof) }
            _isLoading.postValue(false)
            result.handle { inquiryPpob ->
                logEvent(selectedPostpaidModel.mainProductCode, AddToCartEvent,
                    "price" to inquiryPpob.amount.toString(),
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to POSTPAID_CATEGORY)
                // The confirmation takes the amount, recipient, receipt and inquiryId from the
                // inquiry response, not the group's listed price.
                _navigateToConfirmationPost.postValue(InquiryPurchaseModel(inquiryPpob.recipient, selectedPostpaidModel, R.string.pln_text_nomor_pelanggan, inquiryPpob.receipt, inquiryPpob.inquiryId, inquiryPpob.amount, _sof))
            }
        }
    }

    fun inquiry() {
        // A null tab state counts as prepaid. Prepaid makes no server call and goes straight to
        // confirmation using the price of the current source.
        if ((_tabState.value ?: PREPAID) == PREPAID) {
            val selectedTvInternetModel = selectedTvInternet
            if(selectedTvInternetModel == null){
                _showErrorDialog.postValue(ErrorWrapper(R.string.pln_denom_invalid))
            } else {
                val price = when (_sof) {
                    SOF.EMONEY -> selectedTvInternetModel.mainProductPrice
                    SOF.PUT -> selectedTvInternetModel.putProductPrice
                }
                logEvent(selectedTvInternetModel.mainProductCode, AddToCartEvent,
                    "price" to price.toString(),
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to PREPAID_CATEGORY)
                _navigateToConfirmationPre.postValue(PurchaseModel(customerNumber, selectedTvInternetModel, _sof))
            }
        } else {
            inquiryTvInternet()
        }
    }

    /**
     * _sof is assigned first so that updateBalance and the price checks read the new source.
     * Setting _selectedDenom again with the same model makes the combined LiveData reformat its
     * price.
     */
    fun setSOF(sof: SOF){
        _sof = sof
        updateBalance()
        _sofLd.postValue(sof)
        _selectedDenom.value = selectedTvInternet
        checkBalanceWithPrice()
    }
    fun getSOF() = _sof
    /**
     * Sends the current source and every balance so the picker can show all of them.
     */
    fun goToSelectSOF() {
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun getFavoriteList(category: String): List<String> = userRepository.getFavorite(category)

    /**
     * Holds the latest source and denom, and re-emits whenever either one changes. A null denom
     * emits nothing and leaves the last pair in place.
     */
    class TVInternetLiveData: MediatorLiveData<Pair<String, String>>(){
        private var sof: SOF = SOF.EMONEY
        private var denomModel: DenomModel? = null
        fun update(){
            denomModel?.let { model ->
                this.value = model.mainProductName to when(sof){
                    SOF.EMONEY -> model.mainProductPrice.toRupiah()
                    SOF.PUT -> model.putProductPrice.toPUT()
                }
            }
        }
        fun update(sof: SOF){ this.sof = sof ; update() }
        fun update(model: DenomModel?){ this.denomModel = model ; update() }
    }
}
