/*
 * Keeps the state for buying a game voucher: denominations fetched for the Voucher_Game category,
 * the chosen group and voucher, the source of funds (SOF), balances and the typed account ID.
 * Choosing a group preselects a voucher, and choosing a voucher or SOF afterwards reruns the
 * balance-versus-price check. Two MediatorLiveData subclasses merge these inputs into the
 * next-button state and the title/price pair. onNextClick logs the purchase and emits it for
 * confirmation.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomListParam
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.PurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherGameViewModel(
    userRepository: UserRepository,
    productRepository: ProductRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {
    private val productRepository: ProductRepository

    init {
        this.productRepository = productRepository
    }

    /**
     * Computed once, in the second init block, from allowedPUT, the user type (USER_UNREG when
     * missing) and the status (ACTIVE when missing); later changes to user data do not update it.
     */
    val putStatus: PutStatus

    internal var denomList: List<DenomModel> =
        emptyList()
    /**
     * -1 marks that no group has been chosen; the value is passed to the group picker as its
     * selected position.
     */
    private var productGamePosition = -1
    private var selectedVoucherGame: DenomModel? = null
    private var voucherGamePosition = 0


    /**
     * _sof is read synchronously by getSOF and the price checks, while _sofLd mirrors it for
     * observers.
     */
    private var _sof: SOF = SOF.EMONEY
    private val _sofLd = MutableLiveData(_sof)
    val sofLd: LiveData<SOF> get() = _sofLd

    init {
        putStatus = PutStatus.getPutStatus(
            allowedPUT,
            userRepository.getUserData().userType ?: "USER_UNREG",
            userRepository.getUserData().status ?: Status.ACTIVE
        )
    }

    /**
     * _sof is still EMONEY here, so this starts as EMONEY paired with 0 formatted as rupiah until
     * the first balance arrives.
     */
    private val _userBalanceSof = MutableLiveData(
        _sof to when (_sof) {
            SOF.EMONEY -> 0L.toRupiah()
            SOF.PUT -> "0"
        }
    )
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> get() = _goToSelectSOF

    /**
     * filter(sof) returns a triple whose first, second and third parts serve as the SOF, the
     * balance amount and the display text.
     */
    internal var _allBalance = Balance()

    private val _balance = MutableLiveData(0L)
    private val _inputNumberId = MutableLiveData("")
    private val _insufficientBalanceVisibility = MutableLiveData(false)
    val insufficientBalanceVisibility: LiveData<Boolean> = _insufficientBalanceVisibility

    private val _btnNextVisibility = MutableLiveData(false)
    val btnNextVisibility: LiveData<Boolean> = _btnNextVisibility

    private val _voucherGameVisibility = MutableLiveData(false)
    val voucherGameVisibility: LiveData<Boolean> = _voucherGameVisibility


    private val _errorPhoneNumber = MutableLiveData<ErrorWrapper>()
    val errorPhoneNumber: LiveData<ErrorWrapper> = _errorPhoneNumber

    private val _productGameText = MutableLiveData<DenomModel>()
    /**
     * Each read of this property builds a new mapped LiveData, so observe it through a single
     * reference.
     */
    val productGame: LiveData<String?>
        get() = _productGameText.map { it.productGroupName }

    private val _voucherGameText = MutableLiveData<DenomModel>()

    private val _openDenomListEvent = SingleLiveEvent<DenomListParam>()
    val openDenomListEvent: LiveData<DenomListParam> = _openDenomListEvent

    private val _navigateToConfirmation = SingleLiveEvent<PurchaseModel>()
    val navigateToConfirmation: LiveData<PurchaseModel> = _navigateToConfirmation

    /**
     * Each source selects an update overload by its value type: Boolean for the insufficient flag,
     * ErrorWrapper for the ID error, String for the input, then SOF, Long for the balance and
     * DenomModel for the voucher.
     */
    val nextBtnEnabled: LiveData<Boolean> = NextButtonLiveData().apply {
        value = false

        addSource(_insufficientBalanceVisibility) { update(it) }
        addSource(_errorPhoneNumber) { update(it) }
        addSource(_inputNumberId) { update(it) }
        addSource(_sofLd) { update(it) }
        addSource(_balance) { update(it) }
        addSource(_voucherGameText) { update(it) }
    }

    val voucherGame: LiveData<Pair<String, String>> = VoucherGameLiveData().apply {
        addSource(_sofLd) { update(it) }
        addSource(_voucherGameText) { update(it) }
    }

    /**
     * The two loads run as independent coroutines, so either may finish first; a voucher chosen
     * before balances arrive is checked against the default Balance().
     */
    fun loadData() {
        launch(Dispatchers.Main + handler) {
            refreshBalance()
        }

        launch(Dispatchers.Main + handler) {
            loadDenomProductGame()
        }
    }

    fun getFavoriteList(): List<String> = userRepository.getFavorite(category)

    /**
     * Picks the first voucher, after a stable sort by productGroup, whose group and
     * productGroupName match the chosen model. For example, with A and B both in g1 named X,
     * choosing g1/X selects A. If nothing matches, the selection becomes null. If denomList is
     * still empty, the old selection stays and no check runs.
     */
    fun onSelectedProductGame(denomModel: DenomModel, position: Int) {
        productGamePosition = position
        _voucherGameVisibility.value = true
        _btnNextVisibility.value = true
        voucherGamePosition = 0
        _productGameText.value = denomModel
        if (!denomList.isEmpty()) {
            selectedVoucherGame = denomList.asSequence()
                .sortedBy(DenomModel::productGroup)
                .filter { it.productGroup == denomModel.productGroup }
                .firstOrNull { it.productGroupName.equals(denomModel.productGroupName) }
            _voucherGameText.value = selectedVoucherGame
            checkBalanceWithPrice()
        }
    }

    /**
     * Request code 100; only the first denomination of each productGroup is kept, so each group
     * appears once.
     */
    fun openListProductGameScreen() {
        _openDenomListEvent.value = DenomListParam(
            100,
            denomList.asSequence()
                .sortedBy(DenomModel::productGroup)
                .distinctBy { it.productGroup }
                .toList(),
            productGamePosition,
            _sof
        )
    }

    /**
     * Request code 101; lists every denomination sharing the selected voucher's productGroup.
     */
    fun openListVoucherGameScreen() {
        _openDenomListEvent.value = DenomListParam(
            101,
            denomList.asSequence()
                .sortedBy(DenomModel::productGroup)
                .filter { it.productGroup == selectedVoucherGame?.productGroup }
                .toList(),
            voucherGamePosition,
            _sof
        )
    }

    fun onSelectedVoucherGame(denomModel: DenomModel, position: Int) {
        voucherGamePosition = position
        selectedVoucherGame = denomModel
        _voucherGameText.value = selectedVoucherGame
        checkBalanceWithPrice()
    }

    /**
     * Does nothing while no voucher is selected. The logged price and the purchase follow the
     * current SOF, and an unset input is sent as an empty string.
     */
    fun onNextClick() {
        selectedVoucherGame?.also {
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
            _navigateToConfirmation.value = PurchaseModel(
                _inputNumberId.value ?: "",
                it,
                _sof
            )
        }
    }

    /**
     * The error is set only for lengths 1 to 8: "12345678" shows it, while "" or "123456789"
     * clears it. An empty input still keeps the button off through the blank check.
     */
    fun onInputChange(numberId: CharSequence?) {
        _inputNumberId.value = numberId?.toString() ?: ""
        val length = _inputNumberId.value?.length ?: 0

        if (1 > length || 8 < length) {
            _errorPhoneNumber.value = null
        } else {
            _errorPhoneNumber.value = ErrorWrapper(R.string.phone_number_digit_error)
        }
    }


    /**
     * Without a selected voucher the flag keeps its previous value. A missing balance counts as 0.
     * With 10,000 held and a price of 15,000 the flag becomes true; a balance equal to the price
     * leaves it false.
     */
    private fun checkBalanceWithPrice() {
        selectedVoucherGame?.also {
            val price = when (_sof) {
                SOF.EMONEY -> it.mainProductPrice
                SOF.PUT -> it.putProductPrice
            }

            _insufficientBalanceVisibility.value = (_allBalance.filter(_sof).second ?: 0L) < price
        }
    }

    internal suspend fun refreshBalance() {
      userRepository.getBalance().handle {
            _allBalance = it
            updateBalance()
        }
    }

    /**
     * postValue delivers on a later main-thread pass, and only the last of several quick posts
     * reaches observers.
     */
    internal fun updateBalance() {
        _allBalance.filter(_sof).let {
            _balance.postValue(it.second)
            _userBalanceSof.postValue(it.first to it.third)
        }
    }

    /**
     * Replaces the whole list; stored positions and the current selection are left as they were.
     */
    internal suspend fun loadDenomProductGame() {
      productRepository.getDenomByCategory(category).handle {
           denomList = it
        }
    }

    fun getSOF(): SOF {
        return _sof
    }

    /**
     * _sof must change before updateBalance so that balances are filtered for the new source.
     * Re-setting the voucher makes both mediators recompute; because _sofLd is posted, they
     * recompute again when the new SOF arrives.
     */
    fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
        _sofLd.postValue(_sof)

        _voucherGameText.value = selectedVoucherGame

        checkBalanceWithPrice()
    }

    fun goToSelectSOF() {
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    /**
     * Enabled only with a voucher, no ID error, no insufficient flag, a non-blank ID and a balance
     * at least the SOF price. For example, an EMONEY price of 20,000, a balance of 25,000 and ID
     * "0812345678" give true. The error and insufficient flags start true.
     */
    class NextButtonLiveData : MediatorLiveData<Boolean>() {
        private var denomModel: DenomModel? = null
        private var balance = 0L
        private var sof = SOF.EMONEY
        private var phoneNumber = ""
        private var isError = true
        private var isInsufficientBalance = true

        private fun update() {
            val denomModel = denomModel
            if (denomModel == null) {
                value = false
            } else {
                val price = when (sof) {
                    SOF.EMONEY -> denomModel.mainProductPrice
                    SOF.PUT -> denomModel.putProductPrice
                }
                value = !isError
                        && !isInsufficientBalance
                        && !phoneNumber.isBlank()
                        && balance >= price
            }
        }

        fun update(sof: SOF) {
            this.sof = sof
            update()
        }

        fun update(denomModel: DenomModel?) {
            this.denomModel = denomModel
            update()
        }

        fun update(balance: Long) {
            this.balance = balance
            update()
        }

        fun update(phoneNumber: String) {
            // The String, ErrorWrapper and Boolean overloads return early when nothing changed;
            // the SOF, DenomModel and Long overloads always recompute.
            if (this.phoneNumber == phoneNumber) return

            this.phoneNumber = phoneNumber
            update()
        }

        fun update(it: ErrorWrapper?) {
            if (isError == (it != null)) return
            isError = it != null
            update()
        }

        fun update(insufficientBalance: Boolean) {
            if (isInsufficientBalance == insufficientBalance) return
            isInsufficientBalance = insufficientBalance
            update()
        }
    }

    /**
     * Emits the voucher name with its price formatted for the SOF: rupiah for EMONEY, toPUT for
     * PUT. A null voucher emits nothing, so the last pair stays.
     */
    class VoucherGameLiveData : MediatorLiveData<Pair<String, String>>() {

        private var denomModel: DenomModel? = null
        private var sof = SOF.EMONEY

        fun update(sof: SOF) {
            this.sof = sof
            update()
        }

        fun update() {
            denomModel?.also {
                value = it.mainProductName to when (sof) {
                    SOF.EMONEY -> it.mainProductPrice.toRupiah()
                    SOF.PUT -> it.putProductPrice.toPUT()
                }
            }
        }

        fun update(denomModel: DenomModel?) {
            this.denomModel = denomModel
            update()
        }
    }

    companion object {
        const val category = "Voucher_Game"
    }
}

/**
 * These must stay equal to the literals 100 and 101 passed in DenomListParam by the two open
 * methods.
 */
const val PRODUCT_GAME_REQUEST_CODE = 100
const val VOUCHER_GAME_REQUEST_CODE = 101
