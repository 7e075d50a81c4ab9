/*
 * Runs a payment screen for the PDAM category: it loads the user's balances and the PDAM
 * denominations, checks the typed customer number against a minimum length that depends on the
 * product, and sends an inquiry whose result opens a confirmation screen. State moves through
 * LiveData. Choosing a product re-runs input validation. Choosing a source of funds re-runs the
 * balance update. navGetListProduct and goToSelectSOF post whatever loadData has stored so far,
 * which is an empty list or a default Balance until it finishes.
 */
package id.co.melmeria.user.ppob.feature.pdam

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

class PdamViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val ppobRepository: PpobRepository,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(userRepository, analyticsRepository) {

    companion object {
        const val category = "PDAM"
    }

    private var _sof: SOF = SOF.EMONEY
    /**
     * Recomputed on every onInputChange. It is 3 only when the selected product code is "PDAMBTM",
     * otherwise 6.
     */
    private var _minCustomerNumberLength: Int = 6
    val minCustomerNumberLength: Int
        get() = _minCustomerNumberLength
    /**
     * A null user type or status falls back to "USER_UNREG" or Status.ACTIVE before the PUT status
     * is derived.
     */
    val putStatus: PutStatus = PutStatus.getPutStatus(
        allowedPUT,
        userRepository.getUserData().userType ?: "USER_UNREG",
        userRepository.getUserData().status ?: Status.ACTIVE
    )


    /**
     * Placeholder shown until loadData returns. Because _sof starts as EMONEY, the zero is
     * formatted as rupiah.
     */
    private val _userBalanceSof = MutableLiveData(_sof to when (_sof) {
        SOF.EMONEY -> 0L.toRupiah()
        SOF.PUT -> "0"
    })
    val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

    private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
    val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF
    private var _allBalance: Balance = Balance()
    private val _balance = MutableLiveData(0L)
    internal val _inputNumberId = MutableLiveData("")

    /**
     * Reads the length field at the moment the input changes. onInputChange updates that field
     * first, so with "PDAMBTM" the input "123" enables the button, while other products need 6
     * characters.
     */
    val btnRincianState: LiveData<Boolean> = _inputNumberId.map {
        it.length >= _minCustomerNumberLength
    }

    private val _listPdamProduct = MutableLiveData<List<DenomModel>>(listOf())
    private val _selectedProduct = MutableLiveData<DenomModel?>(null)
    internal val _navigateToConfirmation = SingleLiveEvent<InquiryPurchaseModel>()
    val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation

    private val _navGetListProduct = SingleLiveEvent<List<DenomModel>>()
    val navGetListProduct: LiveData<List<DenomModel>> = _navGetListProduct

    private val _errorPhoneNumber = MutableLiveData<Pair<Int, Int>?>()
    val errorPhoneNumber: LiveData<Pair<Int, Int>?> = _errorPhoneNumber

    fun loadData() {
        // The balance load and the product load run as separate coroutines, so either may finish
        // first.
        launch(Dispatchers.Main + handler) {
            handle(userRepository.getBalance()) { balance ->
                _allBalance = balance
                updateBalance()
            }
        }
        launch(Dispatchers.Main + handler) {
            handle(productRepository.getDenomByCategory(category)) { list ->
                _listPdamProduct.postValue(list)
            }
        }
    }

    fun onBtnRincianClick() {
        _selectedProduct.value?.let { selectedProduct ->
            hideKeyboard()
            // The flag is cleared when the inquiry returns, before its result is handled, so it
            // resets on both success and failure.
            _isLoading.value = true
            launch(Dispatchers.Main + handler) {
                val result = ppobRepository.inquiryPpob(
                    _inputNumberId.value ?: "",
                    selectedProduct.mainProductCode,
                    _sof
                )
                _isLoading.postValue(false)
                handle(result) { inp ->
                    logEvent(
                        selectedProduct.mainProductCode, AddToCartEvent,
                        Pair("price", inp.amount.toString()),
                        Pair("sof", if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney"),
                        Pair("type", "PDAM")
                    )
                    _navigateToConfirmation.postValue(
                        InquiryPurchaseModel(
                            inp.recipient,
                            selectedProduct,
                            R.string.pdam_nomor_pelanggan,
                            inp.receipt,
                            inp.inquiryId,
                            inp.amount,
                            _sof
                        )
                    )
                }
            }
        } ?: _showErrorDialog.postValue(ErrorWrapper("Silahkan pilih produk terlebih dahulu"))
    }

    fun onInputChange(numberId: CharSequence?) {
        // Set before the input is stored so that the range check below and btnRincianState both
        // use the current product's minimum.
        _minCustomerNumberLength = if (_selectedProduct.value?.mainProductCode == "PDAMBTM") 3 else 6
        _inputNumberId.value = numberId?.toString() ?: ""
        // Error only while a number has been started but is still too short
        if ((_inputNumberId.value?.length ?: 0) in 1 until _minCustomerNumberLength) {
            // For example, "12" with a minimum of 6 posts the digit template with 6, while empty
            // input clears the error.
            _errorPhoneNumber.value =
                R.string.customer_number_digit_error_template to _minCustomerNumberLength
        } else {
            _errorPhoneNumber.value = null
        }
    }

    fun onSelectedProduct(denomModel: DenomModel?) {
        _selectedProduct.value = denomModel
        // Re-validates the existing input because the minimum can change. Switching to "PDAMBTM"
        // with "1234" entered clears the error.
        onInputChange(_inputNumberId.value ?: "")
    }

    fun navGetListProduct() {
        _navGetListProduct.postValue(_listPdamProduct.value)
    }

    internal fun updateBalance() {
        // filter yields the source, amount and display text for the current _sof. Posting keeps
        // this callable from the balance coroutine.
        _allBalance.filter(_sof).let { (sof, balance, stringBalance) ->
            _balance.postValue(balance)
            _userBalanceSof.postValue(sof to stringBalance)
        }
    }

    fun setSOF(sof: SOF) {
        // Updates the field before updateBalance, which reads it to pick the matching balance.
        _sof = sof
        updateBalance()
    }

    fun getSOF(): SOF {
        return _sof
    }

    fun goToSelectSOF() {
        // Sends the full Balance, not just the filtered one, so the selector can show every
        // source.
        _goToSelectSOF.postValue(_sof to _allBalance)
    }

    fun getFavoriteList(): List<String> {
        return userRepository.getFavorite(category)
    }
}
