/*
 * Submits a prepared bill payment and turns the reply into success-screen data whose rows include
 * a meter number and a token read from the receipt. onPayClicked checks the PIN and the inquiry id
 * held in receiptData, then calls payPpob2 off the main thread. A successful reply goes to
 * processResponse. An error with status "86" is rebuilt from the error body and sent down the same
 * processResponse path, flagged as pending. Loading, error-dialog and navigation state reach the
 * screen only through the base class's LiveData fields, posted from these methods.
 */
package id.co.melmeria.user.payment.features.confirmation

import com.google.gson.Gson

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PurchaseEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlnPreConfirmationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    allowedPUT: Boolean,
    analyticsRepository: AnalyticsRepository?
) :
    BasePpobConfirmationViewModel(
        userRepository, transactionRepository, receiptData, sourceOfFund, allowedPUT, analyticsRepository
    ) {

    /**
     * Each early return clears the loading flag before posting its dialog, so the spinner never
     * stays on after a validation failure.
     */
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // Only a null PIN is rejected here; an empty string is sent on to the repository.
        val pin = _pin.value
        if (pin == null) {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }
        val inquiryId = receiptData.inquiryId
        if (inquiryId == null) {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan inquiry terlebih dahulu"))
            return
        }
        // The call runs on the IO dispatcher with the base class's handler added to the coroutine
        // context.
        val result = withContext(Dispatchers.IO + handler) {
            transactionRepository.payPpob2(
                recipient = receiptData.recipient,
                productCode = receiptData.productCode,
                pin = pin,
                inquiryId = inquiryId,
                sof = receiptData.sof,
            )
        }
        _isLoading.postValue(false)
        // A successful result reaches processResponse with isPending left at its default of false.
        result.handle { processResponse(it) }
    }

    private fun processResponse(response: PpobTransactionResponse, isPending: Boolean = false) {
        // The when covers every SOF value, so adding a new source of funds makes this stop
        // compiling until a branch is added.
        val price = when (receiptData.sof) {
            SOF.EMONEY -> response.amount.toRupiah()
            SOF.PUT -> response.amount.toCurrencyBlank()
        }
        // A null or blank timestamp skips parsing, and the else branch then builds TrxSuccessData
        // without a date, leaving that argument at its default.
        val date = response.transactionDateTime?.takeIf { it.isNotBlank() }
            ?.let(apiDateFormat::parse)
        val data = if (date != null) {
            TrxSuccessData(
                response.referenceNumber,
                price,
                response.receipt.takeIf(String::isNotBlank).orEmpty(),
                "",
                receiptData.transactionType,
                response.recipient,
                date,
                sourceOfFund,
                isPending
            )
        } else {
            TrxSuccessData(
                response.referenceNumber,
                price,
                response.receipt.takeIf(String::isNotBlank).orEmpty(),
                "",
                receiptData.transactionType,
                response.recipient,
                sourceOfFund = sourceOfFund,
                isPending = isPending
            )
        }
        // The receipt is a ";"-separated list of "key:value" entries; take the value of the first token entry
        val token = response.receipt.split(";").mapNotNull {
            // limit = 2 keeps any later colons inside the value, so
            // "Token:1234:5678;Nominal:20000" yields "1234:5678". Entries whose key lacks "token"
            // map to null and are dropped, and with no match the token is "".
            it.split(":", limit = 2).let { list ->
                if (list.getOrElse(0) { "" }.contains("token", ignoreCase = true)) list.getOrElse(1) { "" } else null
            }
        }.firstOrNull().orEmpty()

        // The recipient is saved as a favourite only when the receipt data has a category.
        receiptData.category?.let { category ->
            userRepository.addToFavorite(
                category = category,
                value = receiptData.recipient
            )
        }

        // Analytics logging
        logEvent(
            response.productCode, PurchaseEvent,
            "sof" to data.sourceOfFund,
            "price" to response.amount.toString(),
            "type" to (receiptData.category ?: "")
        )

        // The token row uses the value parsed above, while the other rows are read from the
        // TrxSuccessData just built.
        _goToSuccess.postValue(
            TrxSucessViewModelData(
                data, listOf(
                    R.string.ptpay_trx_type to data.title,
                    R.string.ptpay_meter_no to data.recipient,
                    R.string.ptpay_token to token,
                    R.string.ptpay_date to data.date,
                    R.string.ptpay_source_of_fund to data.sourceOfFund,
                ),
                listOf(
                    SalinData(
                        2, R.string.ptpay_salin, "Salin"
                    )
                )
            )
        )
    }

    override fun onResultError(error: Result.Error) {
        // Status "86" is shown as a pending transaction
        if (error.errorResponse.status == "86") {
            // A missing or unparsable error body gives null, so the reference number and receipt
            // fall back to "" and the date to null.
            val response = try {
                Gson().fromJson<PayPpobResponse>(
                    error.exception?.response()?.errorBody()?.string(),
                    PayPpobResponse::class.java
                )
            } catch (e: Throwable) {
                null
            }
            val refId = response?.referenceNumber.orEmpty()
            val receipt = response?.receipt.orEmpty()
            val date = response?.transactionDateTime

            // Product code, recipient and amount come from the stored receiptData, because the
            // error body may not carry a usable payment reply.
            processResponse(
                isPending = true, response = PpobTransactionResponse(
                    receiptData.productCode,
                    receiptData.recipient,
                    0L,
                    refId,
                    receiptData.amount,
                    receipt,
                    receiptData.productCode,
                    date
                )
            )

            // Returning here keeps super.onResultError from also running for a pending
            // transaction.
            return
        }
        // Every status other than "86" is left to the base class's handling.
        super.onResultError(error)
    }
}
