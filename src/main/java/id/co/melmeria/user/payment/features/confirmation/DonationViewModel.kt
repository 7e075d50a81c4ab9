/*
 * Runs the pay step of the donation confirmation screen. It checks the entered PIN, reads partner
 * and distributor ids from the inquiry id and donor fields from the recipient, then calls the
 * repository's donate on the IO dispatcher with the base class's handler. The response becomes
 * TrxSuccessData, which is logged as a purchase event and posted for the success screen. Progress
 * and outcome go out through LiveData held by the base class: loading, error dialog and
 * navigation.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PurchaseEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.getApiDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository,
    transactionRepository,
    receiptData, sourceOfFund, analyticsRepository = analyticsRepository
) {
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // With no PIN, loading is switched off again and an error dialog is posted, so donate is
        // never called.
        val pin = _pin.value ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
        }
        val dataResponse = withContext(Dispatchers.IO + handler) {
            // The inquiry id is split on ";" into partner id (index 0) and distributor id (index
            // 1). For example, "P1;D9" gives partner P1 and distributor D9. A null inquiry id
            // leaves both as empty strings.
            receiptData.inquiryId?.split(";").let { ppobSplit ->
                val split = receiptData.recipient.split(";")
                // A null fee counts as zero, so the full amount is sent. For example, amount 50000
                // with fee 2500 sends 47500.
                val fee = receiptData.fee ?: 0L
                val distributorId = ppobSplit?.get(1) ?: ""
                val partnerId = ppobSplit?.get(0) ?: ""
                // The recipient holds the donor as "name;email;phone;prayer" (passed in the order
                // 0, 2, 1, 3); the amount sent is the donation without the fee.
                transactionRepository.donate(
                    receiptData.amount - fee,
                    distributorId,
                    partnerId,
                    pin,
                    receiptData.processingCode,
                    split[0], split[2], split[1], split[3]
                )
            }
        }
        // Loading is cleared before the response is handled, whatever the outcome of the call.
        _isLoading.postValue(false)
        handle(dataResponse) {
            // A null or blank transaction date stays null, which selects the second TrxSuccessData
            // branch below.
            val transactionDate =
                it.transactionDateTime?.takeIf { date -> date.isNotBlank() }?.let { date ->
                    getApiDateFormat().parse(date)
                }
            val referenceNumber = it.referenceNumber
            val amount = it.amount.toRupiah()
            val receipt = it.receipt.takeIf { receipt -> receipt.isNotBlank() } ?: ""
            val category = receiptData.transactionType
            // The data field of the success record is always an empty string here.
            val accountName = ""
            val productName = it.productName
            val isPending = it.isPending
            // Without a parsed transaction date the default date of TrxSuccessData is used
            val trxSuccess = if (transactionDate != null) {
                TrxSuccessData(
                    refNo = referenceNumber,
                    amount = amount,
                    receipt = receipt,
                    data = accountName,
                    title = category,
                    recipient = productName,
                    date = transactionDate,
                    sourceOfFund = sourceOfFund,
                    isPending = isPending
                )
            } else {
                TrxSuccessData(
                    refNo = referenceNumber,
                    amount = amount,
                    receipt = receipt,
                    data = accountName,
                    title = category,
                    recipient = productName,
                    sourceOfFund = sourceOfFund,
                    isPending = isPending
                )
            }

            // The price is logged as the raw amount, while the success screen shows the
            // rupiah-formatted amount.
            logEvent(it.productCode, PurchaseEvent,
                "sof" to trxSuccess.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to receiptData.category.orEmpty()
            )

            // The success screen gets the record plus three labelled rows: transaction type, date
            // and source of fund.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    trxSuccess, listOf(
                        R.string.ptpay_trx_type to trxSuccess.title,
                        R.string.ptpay_date to trxSuccess.date,
                        R.string.ptpay_source_of_fund to trxSuccess.sourceOfFund
                    )
                )
            )
        }
    }
}
