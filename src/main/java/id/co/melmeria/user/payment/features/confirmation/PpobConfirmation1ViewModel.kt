/*
 * Runs the pay step of a PPOB confirmation screen. It checks that a PIN was entered, sends the
 * payment through `payPpob1` on the IO dispatcher, and turns the response into success-screen
 * data. It then saves the recipient as a favorite, logs a purchase event and posts navigation to
 * the success screen. The loading flag is raised before the PIN check and cleared once the
 * repository call returns, before the response is processed.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PurchaseEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.payment.commons.util.cleanRecipient
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.getApiDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PpobConfirmation1ViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository,
    transactionRepository,
    receiptData,
    sourceOfFund,
    allowedPUT,
    analyticsRepository
) {

    /**
     * Loading is posted before validation, so the null-PIN branch has to reset it itself. Only a
     * null PIN stops the flow here, and then the repository is never called.
     */
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        val pin = _pin.value
        if (pin == null) {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }

        // The request runs on `Dispatchers.IO` combined with the inherited `handler`; receipt
        // fields supply everything except the PIN.
        val result = withContext(Dispatchers.IO + handler) {
            transactionRepository.payPpob1(
                recipient = receiptData.recipient,
                productCode = receiptData.productCode,
                pin = pin,
                sof = receiptData.sof
            )
        }
        _isLoading.postValue(false)
        result handle { processResponse(it) }
    }

    private fun processResponse(response: PpobTransactionResponse) {
        // The `when` lists no `else`, so each `SOF` value needs its own branch. E-money amounts
        // use `toRupiah`, PUT amounts use `toCurrencyBlank`.
        val amount = when (receiptData.sof) {
            SOF.EMONEY -> response.amount.toRupiah()
            SOF.PUT -> response.amount.toCurrencyBlank()
        }
        val dateString = response.transactionDateTime
        // A null or blank timestamp gives a null date without calling the parser.
        val date = if (dateString.isNullOrBlank().not()) {
            dateString?.let { getApiDateFormat().parse(it) }
        } else {
            null
        }
        // Without a parsed date the constructor's default date is used
        val data = if (date != null) {
            // A null or blank receipt is stored as an empty string.
            TrxSuccessData(
                refNo = response.referenceNumber,
                amount = amount,
                receipt = response.receipt.takeIf { !it.isNullOrBlank() } ?: "",
                data = "",
                title = receiptData.transactionType,
                recipient = response.recipient,
                date = date,
                sourceOfFund = sourceOfFund,
                isPending = response.isPending
            )
        } else {
            TrxSuccessData(
                refNo = response.referenceNumber,
                amount = amount,
                receipt = response.receipt.takeIf { !it.isNullOrBlank() } ?: "",
                data = "",
                title = receiptData.transactionType,
                recipient = response.recipient,
                sourceOfFund = sourceOfFund,
                isPending = response.isPending
            )
        }
        // The cleaned recipient is used for the favorite and the display row, while
        // `TrxSuccessData` keeps the raw `response.recipient`.
        val cleanedRecipient = data.recipient.cleanRecipient()
        // A favorite is saved only when the receipt has a category.
        receiptData.category?.let { userRepository.addToFavorite(it, cleanedRecipient) }
        // The price is logged as the unformatted amount, and the type is empty when there is no
        // category.
        logEvent(
            response.productCode,
            PurchaseEvent,
            "sof" to data.sourceOfFund,
            "price" to response.amount.toString(),
            "type" to receiptData.category.orEmpty()
        )
        // Rows are shown in this order: type, recipient (custom title or the phone-number label),
        // date, source of fund.
        _goToSuccess.postValue(
            TrxSucessViewModelData(
                trxSuccessData = data,
                data = listOf(
                    R.string.ptpay_trx_type to data.title,
                    (receiptData.recipientTitle ?: R.string.ptpay_phonenumber) to cleanedRecipient,
                    R.string.ptpay_date to data.date,
                    R.string.ptpay_source_of_fund to data.sourceOfFund
                )
            )
        )
    }
}
