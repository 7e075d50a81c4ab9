/*
 * Drives a BPJS payment form. loadData fetches the user's balance and the BPJS denominations, and
 * the user picks a type from that list and types a customer number, plus a KTP number for
 * non-Kesehatan products. Each input or type change re-runs the validators, which set error
 * messages and enable the detail button. onBtnRincianClick builds the recipient string and runs an
 * inquiry on IO, and a successful result logs an analytics event and posts a one-shot confirmation
 * event. The cached balance is filtered by the current source of funds whenever that source or the
 * fetched balance changes.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.view.View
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
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BpjsViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) :
    BaseViewModel(userRepository, analyticsRepository) {

    companion object {
        /**
         * Compared case-insensitively to mainProductCode to choose Kesehatan rules (participant
         * number, optional month count) over the other rule (payment code plus KTP).
         */
        const val PRODUCT_CODE_BPJS_KESEHATAN = "PAYBPJS"
        const val category = "BPJS"
    }

    /**
     * Read when the inquiry is built and again when the confirmation is posted, so a change
     * between those two reads shows up in the confirmation.
     */
    internal var _sof: SOF = SOF.EMONEY
    val putStatus: PutStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.userData.userType ?: "USER_UNREG",
        userRepository.userData.status ?: Status.ACTIVE
    )

    /**
     * Seeded from _sof's default, so the screen shows toRupiah(0L) for EMONEY until refreshBalance
     * delivers a real balance.
     */
    private val _userBalanceSof =
        MutableLiveData(_sof to
                when (_sof) {
                    SOF.EMONEY -> toRupiah(0L)
                    SOF.PUT -> "0"
                }
        )
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof
    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF
    internal var _allBalance: Balance = Balance()
    private val _balance = MutableLiveData(0L)
    private val _inputNumberId = MutableLiveData("")
    private val _btnRincianState = MutableLiveData(false)
    val btnRincianState: LiveData<Boolean> = _btnRincianState
    internal val _navigateToConfirmation = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation
    private val _errorPhoneNumber = MutableLiveData<ErrorWrapper?>()
    val errorPhoneNumber: LiveData<ErrorWrapper?> = _errorPhoneNumber
    private val _selectedBpjsType = MutableLiveData<DenomModel?>(null)
    val selectedBpjsType: LiveData<DenomModel?> = _selectedBpjsType
    /**
     * Stays VISIBLE until a type is selected, since the selection starts as null.
     */
    val emptyStateVisibility = _selectedBpjsType.map {
        if (it != null) View.GONE else View.VISIBLE
    }
    private val _navigateToListBpjsType =
        SingleLiveEvent<List<DenomModel>>()
    val navigateToListBpjsType: LiveData<List<DenomModel>> = _navigateToListBpjsType

    private val _errorKtpNumber = MutableLiveData<ErrorWrapper?>()
    val errorKtpNumber: LiveData<ErrorWrapper?> = _errorKtpNumber

    /**
     * The same mutable instance is emitted by onBpjsTypeClicked, so a click before loadDenomBpjs
     * finishes emits an empty list.
     */
    internal val listOfBpjsType = mutableListOf<DenomModel>()

    private var inputKtp:String = ""

    fun loadData() {
        refreshBalance()
        loadDenomBpjs()
    }

    /**
     * With no selected type, only an error dialog is posted and the loading flag is left
     * unchanged. Otherwise the loading flag is raised here and cleared in requestInquiryPpob once
     * the repository returns.
     */
    fun onBtnRincianClick(monthCounter: Int) {
        hideKeyboard()
        val item = _selectedBpjsType.value
        if (item != null) {
            _isLoading.value = true
            if(item.mainProductCode.equals(PRODUCT_CODE_BPJS_KESEHATAN,true)){
                // more than one month is sent as "number:months"
                requestInquiryPpob(
                    item,
                    if (monthCounter > 1) {
                        // For example, number 0001234567 with monthCounter 3 is sent as
                        // 0001234567:3, and a counter of 1 or less sends the bare number.
                        _inputNumberId.value + ":${monthCounter}"
                    } else _inputNumberId.value.toString(),R.string.bpjs_nomor_peserta
                )
            }else{
                // Non-Kesehatan products always send the payment code and the KTP joined by a
                // colon, whatever monthCounter is.
                requestInquiryPpob(
                    item,
                    _inputNumberId.value + ":${inputKtp}",R.string.label_kode_bayar_pmi
                )
            }

        } else _showErrorDialog.postValue(ErrorWrapper("Produk tidak ditemukan"))
    }

    fun onInputChange(numberId: CharSequence?) {
        // Null input is stored as an empty string, so length checks never see null.
        _inputNumberId.value = numberId?.toString() ?: ""
        validateInputNumberId()
        validateBtnRincianState()
    }

    fun onInputKtp(noKtp: CharSequence?) {
        inputKtp = noKtp?.toString() ?: ""
        // The error shows only for 1 to 15 characters. Empty input clears it, so an untouched
        // field shows no error, and a 16-character KTP passes.
        _errorKtpNumber.value = if(inputKtp.length in 1..15){
            ErrorWrapper(R.string.error_digit_no_ktp)
        } else null
        validateBtnRincianState()
    }

    private fun validateInputNumberId() {
        val numberDigits = _inputNumberId.value?.length ?: 0
        val productType = _selectedBpjsType.value
        if (productType != null) {

            // Kesehatan numbers need at least 10 characters and other codes at least 16. In both
            // cases an empty field gives no error. Nothing is validated while no type is selected.
            if(productType.mainProductCode.equals(PRODUCT_CODE_BPJS_KESEHATAN,true)){
                if (numberDigits in 1..9) {
                    _errorPhoneNumber.value = ErrorWrapper(R.string.bpjs_number_digit_error)
                } else {
                    _errorPhoneNumber.value = null
                }
            }else{
                if (numberDigits in 1..15) {
                    _errorPhoneNumber.value = ErrorWrapper(R.string.error_digit_no_kode_bayar_pmi)
                } else {
                    _errorPhoneNumber.value = null
                }
            }
        }
    }

    private fun validateBtnRincianState() {
        val productType = _selectedBpjsType.value
        if (productType != null){
            val numberDigits = _inputNumberId.value?.length ?: 0
            // For example, a 10-character Kesehatan number enables the button. Other products need
            // both the number and the KTP to be longer than 15 characters. With no selected type,
            // the previous button state is left unchanged.
            _btnRincianState.value = if(productType.mainProductCode.equals(PRODUCT_CODE_BPJS_KESEHATAN,true)) {
                numberDigits > 9
            } else {
                //check no ktp
                inputKtp.length > 15 && numberDigits > 15
            }
        }
    }

    private fun refreshBalance() {
        launch(Dispatchers.Main + handler) {
            // On success the full balance is cached so setSOF can refilter it later without
            // another fetch.
            handle(userRepository.getBalance()) { balance ->
                _allBalance = balance
                updateBalance()
            }
        }
    }

    internal fun updateBalance() {
        // filter returns three values: the resulting SOF, the numeric balance and the display
        // string for that SOF.
        val (newSof, newBalance, newSofBalance) = _allBalance.filter(_sof)

        _balance.postValue(newBalance)
        _userBalanceSof.postValue(newSof to newSofBalance)
    }

    /**
     * Only the cached balance is refiltered. No new fetch is made.
     */
    fun setSOF(sof: SOF) {
        _sof = sof
        updateBalance()
    }

    fun getSOF(): SOF {
        return _sof
    }

    fun goToSelectSOF() {
        // Sends the full cached balance, not just the filtered one, so the selection screen gets
        // every source.
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    private fun loadDenomBpjs() {
        launch(Dispatchers.Main + handler) {
            // Runs on each loadData call and replaces the list contents instead of appending.
            handle(productRepository.getDenomByCategory(category)) {
                // The held list is replaced by the fetched denominations on each loadData call.
                listOfBpjsType.clear()
                listOfBpjsType.addAll(it)
            }
        }
    }

    fun getFavoriteList(): List<String> {
        return userRepository.getFavorite(category)
    }

    fun onBpjsTypeClicked() {
        _navigateToListBpjsType.value = listOfBpjsType
    }

    fun onSelectedBpjsType(denomModel: DenomModel) {
        // Selecting a type revalidates any input already entered, because the length thresholds
        // depend on the product.
        _selectedBpjsType.value = denomModel
        validateInputNumberId()
        validateBtnRincianState()
    }

    private fun requestInquiryPpob(denom: DenomModel,customerNumber: String,titleRes:Int) {
        launch(Dispatchers.Main + handler) {
            // The repository call runs on IO, and the coroutine resumes on Main for the handling
            // below.
            val result = withContext(Dispatchers.IO) {
                ppobRepository.inquiryPpob(
                    recipient = customerNumber,
                    productCode = denom.mainProductCode,
                    sof = _sof
                )
            }
            // Cleared before handle, so loading ends whether the result is a success or a failure.
            _isLoading.postValue(false)
            handle(result) { response ->
                logEvent(
                    denom.mainProductCode,
                    AddToCartEvent,
                    "price" to response.amount.toString(),
                    "sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
                    "type" to category
                )
                // titleRes comes from the caller: the participant-number label for Kesehatan and
                // the payment-code label otherwise.
                _navigateToConfirmation.postValue(
                    InquiryPurchaseModel(
                        recipient = response.recipient,
                        denomModel = denom,
                        titleRes = titleRes,
                        receipt = response.receipt,
                        inquiryId = response.inquiryId,
                        amount = response.amount,
                        sof = _sof
                    )
                )
            }
        }
    }
}
