/*
 * Holds the screen state for a kode unik top-up: construction loads the active request, bank list,
 * denominations and history. Choosing an amount and a bank drives btnNextEnable, and
 * createKodeUnik then submits the request. The active request in _currentActiveKodeUnik supplies
 * the id that uploadBuktiTransfer, confirmFormTransfer and cancelCurrentKodeUnik send, so
 * cekStatus must have filled it first. Each of those calls clears it on success, and results reach
 * the UI through LiveData and one-shot SingleLiveEvents.
 */
package id.co.melmeria.user.ui.topup.kodeunik

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.KodeUnikRepository
import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.BankAccount
import id.co.melmeria.user.model.KodeUnikModel
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getIndonesianLocale
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class KodeUnikViewModel(
    private val kodeUnikRepository: KodeUnikRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {
    private val _listDenom = MutableLiveData<List<DenomModel>>()
    val listDenom: LiveData<List<DenomModel>> get() = _listDenom

    val listBank = MutableLiveData<List<BankAccount>>()

    private val _listHistory = MutableLiveData<List<KodeUnikModel>>()
    val listHistory: LiveData<List<KodeUnikModel>> get() = _listHistory

    private val _onSuccessRequestKodeUnik = SingleLiveEvent<Unit>()
    val onSuccessRequestKodeUnik: LiveData<Unit> get() = _onSuccessRequestKodeUnik

    val onSuccessCancelKodeUnik = SingleLiveEvent<String>()

    private val _onSuccessConfirmTransfer = SingleLiveEvent<String>()
    val onSuccessConfirmTransfer: LiveData<String> get() = _onSuccessConfirmTransfer

    private val _nominal = MutableLiveData<Long>(0L)
    val nominal: LiveData<Long> get() = _nominal

    private val _selectedBank = MutableLiveData<BankAccount>()
    val selectedBank: LiveData<BankAccount> get() = _selectedBank

    private val _errorAmount = MutableLiveData<ErrorWrapper>()
    val errorAmount: LiveData<ErrorWrapper> get() = _errorAmount

    private val _currentActiveKodeUnik = MutableLiveData<KodeUnikModel>()
    val currentActiveKodeUnik: LiveData<KodeUnikModel> get() = _currentActiveKodeUnik

    /**
     * Index of the chosen bank in the UI list, where -1 means none; clear resets it after a
     * request is created.
     */
    var selectedPosition = -1

    /**
     * Reparses the active request's expireDate from "yyyy-MM-dd HH:mm:ss" into a long
     * Indonesian-locale form and appends " WIB". It returns null when no request is active, and a
     * string in another format makes parse throw.
     */
    val expiredDate: String?
        get() {
            val value = _currentActiveKodeUnik.value
            return if (value != null) {
                val date =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getIndonesianLocale()).parse(value.expireDate)
                SimpleDateFormat("EEEE, dd MMMM yyyy, HH:mm", getIndonesianLocale()).format(date!!) + " WIB"
            } else {
                null
            }
        }

    private val _imageUri = MutableLiveData<Uri>()
    val imageUri: LiveData<Uri>
        get() = _imageUri

    /**
     * Both outcomes turn the loading flag off; only a success replaces the active request.
     */
    fun cekStatus() {
        launch {
            _isLoading.postValue(true)
            kodeUnikRepository.cekStatus().handle(
                onFailed = { _isLoading.postValue(false) },
                onSucceed = {
                    _isLoading.postValue(false)
                    _currentActiveKodeUnik.postValue(it)
                }
            )
        }
    }

    /**
     * Passes no onFailed, so a failure goes to onResultError and shows the server's message; the
     * loading flag is not touched.
     */
    private fun getListDenom() {
        launch {
            kodeUnikRepository.getNominal()
                .handle(
                    onSucceed = {
                        _listDenom.postValue(it)
                    }
                )
        }
    }

    private fun getListBank() {
        launch {
            kodeUnikRepository.getListBank()
                .handle(
                    onSucceed = {
                        listBank.postValue(it)
                    }
                )
        }
    }

    /**
     * Recomputed from isValidCondition whenever the bank, amount or amount error changes.
     */
    val btnNextEnable = MediatorLiveData<Boolean>()

    /**
     * The three sources are registered before the loads start, and the four loads run as separate
     * coroutines with no ordering between them.
     */
    init {
        btnNextEnable.addSource(selectedBank) {
            btnNextEnable.value = isValidCondition()
        }

        // The amount matters only through errorAmount, which setNominal sets in the same call.
        btnNextEnable.addSource(nominal) {
            btnNextEnable.value = isValidCondition()

        }

        btnNextEnable.addSource(errorAmount) {
            btnNextEnable.value = isValidCondition()
        }

        cekStatus()
        getListBank()
        getListDenom()
        getHistory()
    }

    fun getHistory() {
        launch {
            kodeUnikRepository.getHistory().handle(
                onSucceed = {
                    _listHistory.postValue(it)
                }
            )
        }
    }

    /**
     * For example, 40_000 is below 50_000, so the error is set and the button turns off; 50_000
     * clears the error. Until this is first called, errorAmount is null.
     */
    fun setNominal(nominal: Long) {
        _nominal.value = nominal
        _errorAmount.value =
            if ((_nominal.value
                        ?: 0) < MINIMUM_AMOUNT
            ) ErrorWrapper("Minimal Top up ${MINIMUM_AMOUNT.toRupiah()}") else null
    }

    fun selectBank(bank: BankAccount) {
        _selectedBank.value = bank
    }

    /**
     * Does nothing when no bank is chosen; a missing amount is sent as 0.
     */
    fun createKodeUnik() {
        selectedBank.value?.let { bankAccount ->
            launch {
                _isLoading.postValue(true)
                // On success it fires the request event, reloads the active request and history,
                // then resets the form.
                kodeUnikRepository.createKodeUnik(
                    nominal.value ?: 0, bankAccount
                ).handle(
                    onSucceed = {
                        _isLoading.postValue(false)
                        _onSuccessRequestKodeUnik.call()
                        cekStatus()
                        getHistory()
                        clear()
                    }
                )
            }

        }
    }

    /**
     * Nulling the bank and the error both feed btnNextEnable, which then reads false because no
     * bank is set.
     */
    private fun clear() {
        _nominal.value = 0
        _errorAmount.value = null
        _selectedBank.value = null
        selectedPosition = -1
    }

    /**
     * With no active request, an empty id is sent.
     */
    fun uploadBuktiTransfer(file: File) {
        launch {
            _isLoading.postValue(true)
            val result = kodeUnikRepository.uploadBuktiTransfer(
                _currentActiveKodeUnik.value?.id ?: "", file
            )
            // The loading flag is turned off before the result is examined, so a failure also ends
            // loading.
            _isLoading.postValue(false)
            result.handle(
                onSucceed = {
                    _isLoading.postValue(false)
                    _currentActiveKodeUnik.postValue(null)
                    _onSuccessConfirmTransfer.postValue(it)
                    getHistory()
                }
            )
        }
    }

    /**
     * The caller's form data is copied with kodeuniq_id replaced by the active request's id, or an
     * empty string if there is none.
     */
    fun confirmFormTransfer(confirmData: KodeUnikConfirmData) {
        launch {
            _isLoading.postValue(true)
            val id = _currentActiveKodeUnik.value?.id ?: ""

            val data = confirmData.copy(
                kodeuniq_id = id
            )
            val result = kodeUnikRepository.uploadFormTransfer(
                data
            )
            _isLoading.postValue(false)
            result.handle(
                onSucceed = {
                    _isLoading.postValue(false)
                    _currentActiveKodeUnik.postValue(null)
                    _onSuccessConfirmTransfer.postValue(it)
                    getHistory()
                }
            )
        }
    }

    /**
     * True only when no amount error is set and a bank is chosen.
     */
    private fun isValidCondition(): Boolean {
        return _errorAmount.value == null
                && selectedBank.value != null
    }

    /**
     * Does nothing when no request is active.
     */
    fun cancelCurrentKodeUnik() {
        _currentActiveKodeUnik.value?.let {
            launch {
                _isLoading.postValue(true)
                kodeUnikRepository.cancelTopUp(
                    it.id
                ).handle(
                    onSucceed = {
                        _isLoading.postValue(false)
                        _currentActiveKodeUnik.postValue(null)
                        onSuccessCancelKodeUnik.postValue(it)
                    }
                )
            }
        }
    }

    fun setImageUri(uri: Uri?) {
        _imageUri.value = uri
    }

    /**
     * Runs onSucceed with the data of an Ok result; an Error goes to onFailed, which shows the
     * server's message unless given. The receiver is nullable only so that this form stands beside
     * BaseViewModel's handle(onError, onSuccess).
     */
    @JvmName("handleResult")
    private inline fun <T> Result<T>?.handle(
        onFailed: (Result.Error) -> Unit = { onResultError(it) },
        onSucceed: (T) -> Unit
    ) {
        // A null result runs neither callback; otherwise it delegates to BaseViewModel's handle
        // with both lambdas.
        if (this != null) handle(this, onFailed, onSucceed)
    }

    companion object {
        /**
         * Compared against the Long amount in setNominal and formatted with toRupiah for the error
         * text.
         */
        private const val MINIMUM_AMOUNT = 50_000
    }

}
