/*
 * Base view model for payment confirmation screens that holds the receipt, loads the user's
 * balance for the receipt's source of fund and decides when paying is allowed. Balance loading and
 * the nominal setter both write _isValidNominal, while PIN input writes _pin; nextEnabled and
 * insufficientBalance are derived from these. Subclasses supply onPayClicked, which onPay runs in
 * a coroutine, and may override init, salinDataList, deepLinkUrl and getIsReturn. Payment errors
 * pass through onResultError, which keeps a wrong-PIN count across calls and raises one-shot
 * events for dialogs, the lock screen or an account block.
 */
package id.co.melmeria.user.payment.features.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePpobConfirmationViewModel(
    userRepository: UserRepository,
    protected val transactionRepository: TransactionRepository,
    rData: ReceiptData,
    val sourceOfFund: String,
    val allowedPUT: Boolean = false,
    analyticsRepository: AnalyticsRepository? = null
) : BaseViewModel(userRepository, analyticsRepository) {

    var receiptData = rData
        protected set

    /**
     * Written only by loadBalance, so it stays 0 until a balance result arrives.
     */
    protected var selectedBalance = 0L

    var nominal = 0L
        set(value) {
            field = value
            // Before any balance loads, a nominal of 50000 compares against 0 and marks the
            // nominal invalid.
            _isValidNominal.value = value <= selectedBalance
        }

    /**
     * The when has no else branch, so every SOF value needs a placeholder text here; receiptData
     * must be declared above because initializers run in order.
     */
    internal val _userBalanceSof = MutableLiveData<Pair<SOF, String>>(
        receiptData.sof to when (receiptData.sof) {
            SOF.EMONEY -> 0L.toRupiah()
            SOF.PUT -> "0"
        }
    )

    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    protected val _goToSuccess = SingleLiveEvent<TrxSucessViewModelData>()
    val goToSuccess: LiveData<TrxSucessViewModelData> = _goToSuccess

    protected val _goToSuccessMlm = SingleLiveEvent<TrxSucessViewModelData>()
    val goToSuccessMlm: LiveData<TrxSucessViewModelData> = _goToSuccessMlm

    private val _showErrorClearDialog = SingleLiveEvent<ErrorWrapper>()
    val showErrorClearDialog: LiveData<ErrorWrapper> = _showErrorClearDialog

    private val _showLockScreen = SingleLiveEvent<Unit>()
    val showLockScreen: LiveData<Unit> = _showLockScreen

    private val _accountBlockedDialog = SingleLiveEvent<Unit>()
    val accountBlockedDialog: LiveData<Unit> = _accountBlockedDialog

    private val _goToDepartureInfo = SingleLiveEvent<Boolean>()
    val goToDepartureInfo: LiveData<Boolean> = _goToDepartureInfo

    private val _goToReturnInfo = SingleLiveEvent<Unit>()
    val goToReturnInfo: LiveData<Unit> = _goToReturnInfo

    private var wrongPinCount = 1

    open fun getIsReturn(): Boolean = false

    open fun init() {}

    open val salinDataList: List<SalinData> = emptyList()

    protected abstract suspend fun onPayClicked()

    protected val _pin = MutableLiveData("")

    /**
     * Recomputes whenever either the PIN or the nominal validity changes, and is true only for
     * exactly six PIN characters with a valid nominal.
     */
    val nextEnabled: LiveData<Boolean> = _pin.switchMap { pin ->
        _isValidNominal.map { isValid -> pin != null && pin.length == PIN_MAX_LENGTH && isValid }
    }

    protected val _isValidNominal = MutableLiveData(true)
    val isValidNominal: LiveData<Boolean> = _isValidNominal

    /**
     * The source of fund is reported only when allowedPUT is set; a null validity counts as
     * insufficient.
     */
    val insufficientBalance: LiveData<Pair<Boolean, SOF?>> = _isValidNominal.map { isValid ->
        val sof = if (allowedPUT) receiptData.sof else null

        if (isValid == null) {
            Pair(true, sof)
        } else {
            Pair(!isValid, sof)
        }
    }

    open val deepLinkUrl: String = ""

    fun loadBalance() {
        launch(Dispatchers.Main + handler) {
            val result = withContext(Dispatchers.IO + handler) {
                userRepository.getBalance()
            }

            handle(result) {
                // The result is destructured into the source of fund, the numeric balance and its
                // display text.
                val (sof, balance, balanceText) = it.filter(receiptData.sof)
                selectedBalance = balance
                _userBalanceSof.postValue(sof to balanceText)

                // Runs after selectedBalance is updated so the current nominal is checked against
                // the new balance.
                _isValidNominal.value = nominal <= selectedBalance
            }
        }
    }

    fun onPay() {
        launch(Dispatchers.Main + handler) {
            // Subclass payment logic runs on the main dispatcher with the shared handler.
            onPayClicked()
        }
    }

    fun onPinTextChanged(pin: CharSequence) {
        _pin.value = pin.toString()
    }

    // Status 6/06 counts towards wrongPinCount; status 76 blocks the account once it reaches MAX_COUNT_WRONG_PIN.
    override fun onResultError(error: Result.Error) {
        when {
            error.errorResponse.status == "6" || error.errorResponse.status == "06" -> {
                _showErrorClearDialog.postValue(ErrorWrapper(error.errorResponse.error.orEmpty()))

                wrongPinCount += 1
            }
            // wrongPinCount starts at 1, so two 6/06 errors bring it to 3 and the next 76 shows
            // the blocked dialog and resets the count; a 76 at a count of 1 or 2 only shows the
            // lock screen.
            error.errorResponse.status == "76" && wrongPinCount == MAX_COUNT_WRONG_PIN -> {
                _accountBlockedDialog.call()

                wrongPinCount = 1
            }
            error.errorResponse.status == "76" -> {
                _showLockScreen.call()
            }
            else -> {
                super.onResultError(error)
            }
        }
    }

    fun goToDepartureInfo() {
        // Carries getIsReturn, which is false unless a subclass overrides it.
        _goToDepartureInfo.postValue(getIsReturn())
    }

    fun goToReturnInfo() {
        _goToReturnInfo.call()
    }

    companion object {
        private const val MAX_COUNT_WRONG_PIN = 3

        private const val PIN_MAX_LENGTH = 6
    }
}
