/*
 * Resolves a scanned QRIS payload into the next step. The inquiry runs on the IO dispatcher, and
 * loading is shown for the length of the call. handle then passes the result to one of three
 * navigation events or an error dialog. Screens observe the read-only LiveData views, and the
 * backing events are posted from this class.
 */
package id.co.melmeria.user.ui.payment

import androidx.lifecycle.LiveData
import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrPaymentViewModel(
    private val authRepository: AuthRepository,
    private val transactionRepository: TransactionRepository,
    analyticsRepository: AnalyticsRepository
) : BaseViewModel(authRepository, analyticsRepository) {

    protected val _goToConfirmation: SingleLiveEvent<InquiryQrisResult> = SingleLiveEvent()
    val goToConfirmation: LiveData<InquiryQrisResult>
        get() = _goToConfirmation

    protected val _goToInputAmount: SingleLiveEvent<InquiryQrisResult> = SingleLiveEvent()
    val goToInputAmount: LiveData<InquiryQrisResult>
        get() = _goToInputAmount

    protected val _goToTransfer: SingleLiveEvent<String> = SingleLiveEvent()
    val goToTransfer: LiveData<String>
        get() = _goToTransfer

    /**
     * The keyboard is hidden and loading is set before the network call. Loading is cleared before
     * handle runs, so a dialog or navigation is not shown under the spinner.
     */
    fun inquiry(qrContent: String) {
        launch(Dispatchers.Main + handler) {
            hideKeyboard()
            _isLoading.postValue(true)
            val result = withContext(Dispatchers.IO + handler) { transactionRepository.inquiryQRIS(qrContent) }
            _isLoading.postValue(false)
            handle(result) {
                // A static MELMERIA QR with category code 0000 is a transfer target, not a merchant payment
                if (it.paymentType == QrisPaymentType.UNDEFINED &&
                    it.qrData.qrType.equals("static", true) &&
                    it.qrData.merchantCity.equals("MELMERIA", true) &&
                    it.qrData.merchantCategoryCode == "0000"
                ) {
                    // Only the customerPAN goes on to the transfer screen. The type and city
                    // checks ignore case, so Static and melmeria also match, but the category code
                    // must equal 0000 exactly.
                    _goToTransfer.postValue(it.qrData.customerPAN)
                } else if (it.paymentType == QrisPaymentType.OPEN) {
                    _goToInputAmount.postValue(it)
                } else if (it.paymentType == QrisPaymentType.CLOSED) {
                    _goToConfirmation.postValue(it)
                } else {
                    _showErrorDialog.postValue(ErrorWrapper(R.string.ptpay_message_wrong_qr))
                }
            }
        }
    }
}
