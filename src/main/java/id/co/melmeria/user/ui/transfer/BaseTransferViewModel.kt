/*
 * Shared state for transfer screens: validates the entered nominal against a subclass minimum and
 * the current balance, exposes validity and error flags as LiveData, and starts the subclass
 * inquiry on the main dispatcher. Subclasses implement doInquiry and end it through
 * onInquiryError, onInquiryExceptionError or openConfirmationPage, each of which clears loading.
 * The receipt is published as a single event.
 */
package id.co.melmeria.user.ui.transfer

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseTransferViewModel(val authRepository: AuthRepository, val isB2B: Boolean) : BaseViewModel(authRepository), LifecycleObserver {
    var nominal: Long = 0
        set(value) {
            field = value
            // Zero or negative clears both error flags and marks the nominal as not valid.
            if (value <= 0) {
                clearErrorNominal()
                _isValidNominal.value = false
            } else {
                // A positive amount is checked again against the minimum and the balance on every
                // assignment.
                _isValidNominal.value = validateNominal(value)
            }
        }
    val message = MutableLiveData<String>()

    val menuApp = MutableLiveData<MenuApp>()
    /**
     * True only while the menu state is ENABLE; it has no value until menuApp is set.
     */
    val enablePage: LiveData<Boolean> = menuApp.map { it.state == MenuApp.State.ENABLE }

    protected var _isValidNominal = MutableLiveData<Boolean>()
    private val _errorMinNominal = MutableLiveData<Boolean>()
    protected var _errorNoRek = MutableLiveData<ErrorWrapper>()
    private val _errorBalanceNotEnough = MutableLiveData<Boolean>()
    private val _receiptData = SingleLiveEvent<ReceiptData>()
    val errorMinNominal: LiveData<Boolean> = _errorMinNominal
    val errorNoRek: LiveData<ErrorWrapper> = _errorNoRek
    val errorBalanceNotEnough: LiveData<Boolean> = _errorBalanceNotEnough
    val receiptData: LiveData<ReceiptData> = _receiptData


    var userBalance = MutableLiveData(0L)

    /**
     * true user able to perform transfer. false otherwise
     */
    val isEnableTransfer = MutableLiveData<Boolean>(false)

    /**
     * Checks the minimum first, then the balance, with a null balance counted as 0. With a minimum
     * of 10000 and a balance of 50000, 5000 sets the minimum error, 20000 clears both flags and
     * returns true, and 60000 sets the balance error.
     */
    private fun validateNominal(_nominal: Long): Boolean {
        if (_nominal < getMinTransfer()) {
            _errorMinNominal.value = true
        } else if (_nominal <= (userBalance.value ?: 0L)) {
            _errorMinNominal.value = false
            _errorBalanceNotEnough.value = false
            return true
        } else {
            _errorBalanceNotEnough.value = true
        }
        return false
    }

    fun setBalance(balance: Long) {
        userBalance.value = balance
        // Reassigning nominal to itself runs its setter, so the current amount is checked again
        // against the new balance.
        nominal = nominal
    }

    fun inquiryTransfer() {
        // Loading is turned on before the launch and is turned off again by the handlers below.
        _isLoading.value = true
        launch(Dispatchers.Main) {
            doInquiry()
        }
    }

    protected fun onInquiryError(result: Result.Error) {
        _isLoading.value = false
        onResultError(result)
    }

    protected fun onInquiryExceptionError(result: Result.Exception) {
        _isLoading.value = false
        onResultException(result)
    }

    protected fun openConfirmationPage(data: ReceiptData) {
        _isLoading.value = false
        // SingleLiveEvent sends the receipt as a one-time event.
        _receiptData.value = data
    }

    abstract fun isValidField(): Boolean
    abstract suspend fun doInquiry()
    /**
     * Lower bound for validateNominal; amounts below it set the minimum error.
     */
    abstract fun getMinTransfer(): Long

    private fun clearErrorNominal() {
        _errorBalanceNotEnough.value = false
        _errorMinNominal.value = false
    }
}
