/*
 * Confirms and pays for a bus ticket on top of the shared confirmation screen logic from
 * BasePpobConfirmationViewModel. The ticket to pay is read from the receipt's product code as JSON
 * when the view model is built. On pay, the PIN is checked, the payment runs on the IO dispatcher,
 * and the loading flag wraps that call. The handle block builds success data, logs a payment event
 * and posts the success screen.
 */
package id.co.melmeria.user.payment.features.confirmation

import com.google.gson.Gson
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.BlockTicket
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusConfirmationViewModel(
        userRepository: UserRepository, transactionRepository: TransactionRepository,
        receiptData: ReceiptData, sourceOfFund: String, analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
        userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository = analyticsRepository
) {

    /**
     * Initialised before the init block, since Kotlin runs property initialisers and init blocks
     * in declaration order.
     */
    val blockTicket =
            Gson().fromJson(receiptData.productCode, BlockTicket::class.java)

    init {
        nominal = receiptData.amount
    }

    override val salinDataList =
            listOf(SalinData(1, R.string.ptpay_kai_detail, "Detail"))

    override val deepLinkUrl: String get() {
        return "treni://busdetail"
    }

    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // With no PIN entered, loading is cleared before the error dialog is posted and the method
        // returns without calling the repository.
        val pin = _pin.value ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
        }

        // The base class's handler is added to the IO context for the payment call.
        val result = withContext(Dispatchers.IO + handler) {
            transactionRepository.payBus(blockTicket, pin)
        }

        // Loading is cleared before the result is handled.
        _isLoading.postValue(false)

        result.handle {
            // A null or blank date string skips parsing and yields null.
            val date = if (it.transactionDateTime.isNullOrBlank()) null else apiDateFormat.parse(it.transactionDateTime)

            // Without a parsed transaction date the constructor's default date is used
            val successData = if (date != null) {
                TrxSuccessData(
                        it.referenceNumber,
                        it.amount.toRupiah(),
                        it.receipt ?: "",
                        "",
                        receiptData.transactionType,
                        "",
                        date,
                        sourceOfFund
                )
            } else {
                // The date argument is omitted here, so the source of fund has to be passed by
                // name.
                TrxSuccessData(
                        it.referenceNumber,
                        it.amount.toRupiah(),
                        it.receipt ?: "",
                        "",
                        receiptData.transactionType,
                        "",
                        sourceOfFund = sourceOfFund
                )
            }

            // The price is logged as the raw amount, not the rupiah text, and a missing category
            // is logged as an empty string.
            logEvent(
                    "Bus",
                    PaymentEvent,
                    "sof" to successData.sourceOfFund,
                    "price" to it.amount.toString(),
                    "type" to (receiptData.category ?: "")
            )

            // Each pair maps a label resource to the value shown on the success screen.
            _goToSuccess.postValue(TrxSucessViewModelData(
                    successData,
                    listOf(
                            R.string.ptpay_trx_type to successData.title,
                            R.string.ptpay_date to successData.date,
                            R.string.ptpay_source_of_fund to successData.sourceOfFund
                    ),
                    showMyBooking = true
            ))
        }
    }

}
