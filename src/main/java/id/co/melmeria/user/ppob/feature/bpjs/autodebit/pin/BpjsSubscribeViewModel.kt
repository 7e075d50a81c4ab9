/*
 * Holds the state of a PIN screen that subscribes a BPJS billing to autodebit. The screen calls
 * initData with the billing details, then sets pinText as the user types, which switches the pay
 * button on or off. subscribe sends the stored details and the PIN to ProductRepository on the IO
 * dispatcher while loading is shown and PIN input is off, then passes the result to handle.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BpjsSubscribeViewModel(
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    val isB2B: Boolean
) : BaseViewModel(userRepository) {

    /**
     * The pay button starts dimmed at half alpha and disabled, matching the setter's state for an
     * empty pinText.
     */
    private val _payButtonAlpha = MutableLiveData<Float>().apply { value = .5f }
    private val _payButtonEnabled = MutableLiveData<Boolean>().apply { value = false }

    private val _pinEnabled = MutableLiveData<Boolean>().apply { value = true }

    private val _showErrorClearDialog = SingleLiveEvent<ErrorWrapper>()
    private val _showLockScreen = SingleLiveEvent<ErrorWrapper>()
    private val _accountBlockedDialog = SingleLiveEvent<ErrorWrapper>()

    private val _successSubscribeVisibility = MutableLiveData<Boolean>().apply { value = false }

    val payButtonAlpha : LiveData<Float> = _payButtonAlpha
    val payButtonEnabled : LiveData<Boolean> = _payButtonEnabled
    val pinEnabled : LiveData<Boolean> = _pinEnabled
    val showErrorClearDialog : LiveData<ErrorWrapper> = _showErrorClearDialog
    val showLockScreen : LiveData<ErrorWrapper> = _showLockScreen
    val accountBlockedDialog : LiveData<ErrorWrapper> = _accountBlockedDialog
    val successSubscribeVisibility : LiveData<Boolean> = _successSubscribeVisibility

    private val _deviceBlockedDialog = SingleLiveEvent<ErrorWrapper>()
    val deviceBlockedDialog : LiveData<ErrorWrapper> = _deviceBlockedDialog

    private val _autoFinishActivity = SingleLiveEvent<Unit>()
    val autoFinishActivity : LiveData<Unit> = _autoFinishActivity

    private var wrongPinCount = 1
    private var billingNo: String = ""
    private var billingName: String = ""
    private var autodebetDate: Int = 0
    private var put: Int = 0
    /**
     * Only a length of exactly six enables the button at full alpha, so both five and seven
     * characters leave it dimmed and disabled.
     */
    var pinText: String = ""
        set(value) {
            if (value.length == 6) {
                _payButtonAlpha.value = 1F
                _payButtonEnabled.value = true
            } else {
                _payButtonAlpha.value = 0.5F
                _payButtonEnabled.value = false
            }
            field = value
        }

    /**
     * Call this before subscribe, or the request goes out with the empty strings and zeros these
     * fields start with.
     */
    fun initData(billingNo: String, billingName: String, autodebetDate: Int, put: Int){
        this.billingNo = billingNo
        this.billingName = billingName
        this.autodebetDate = autodebetDate
        this.put = put
    }

    fun subscribe(){
        launch {
            _isLoading.value = true
            _pinEnabled.value = false
            // LiveData.value must be set on the main thread, so only the repository call moves to
            // Dispatchers.IO.
            val result = withContext(Dispatchers.IO){
                productRepository.bpjsSubscribe(billingNo, billingName, autodebetDate, pinText, put)
            }
            // Loading and PIN input are restored before handle runs, whatever the result holds.
            _isLoading.value = false
            _pinEnabled.value = true

            // The block given to handle shows the success view and then fires autoFinishActivity
            // once.
            handle(result) {
                _successSubscribeVisibility.value = true
                _autoFinishActivity.call()
            }
        }
    }
}
