/*
 * Drives the confirmation screen for paying a scanned QR code. `init` checks the parsed `qrFormat`
 * and either publishes it or sends the user back to the landing screen. `onAmountInputted` turns a
 * typed amount into `tip` and `nominal`, and `onConfirmAmountClicked` copies those into
 * `receiptData`. `onPayClicked` pays an open or closed QRIS code through `transactionRepository`
 * and posts the success rows. The H2H path (`onPayH2hClicked`, then `advice` on codes 68 or 99)
 * reuses `h2hPaymentParams` and `saltH2h` and flags `tokenH2hExpired` when the token is rejected.
 */
package id.co.melmeria.user.payment.features.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.defaultError
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.H2HPaymentParams
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getApiDateFormat
import id.co.melmeria.util.ext.getDateTimeFormat
import java.text.ParseException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every constructor argument except `mode` goes straight to `BasePpobConfirmationViewModel`;
 * `mode` is kept here only so that `init` can treat static QR confirmations differently.
 */
class ConfirmationQrViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?,
    private val mode: ConfirmationMode
) :
    BasePpobConfirmationViewModel(
        userRepository,
        transactionRepository,
        receiptData,
        sourceOfFund,
        analyticsRepository = analyticsRepository
    ) {

    companion object {
        /**
         * An H2H payment answered with either of these two response codes is not treated as
         * success or failure; it triggers a follow-up `advice` call instead.
         */
        const val CODE_H2H_ADVICE_1 = "68"
        const val CODE_H2H_ADVICE_2 = "99"
        /**
         * Compared against `errorResponse.error` in the H2H error branches, where a match is
         * handled the same way as HTTP 401: the token is flagged as expired.
         */
        const val INVALID_TOKEN = "invalid_token"
    }

    /**
     * The amount typed by the user before any tip, clamped to zero or more by `onAmountInputted`
     * and shown as "Harga" in the receipt data.
     */
    var rawStaticAmount = 0.0
    var tip = 0.0

    private val _qrData = MutableLiveData<InquiryQrisResult>()
    val qrData: LiveData<InquiryQrisResult>
        get() = _qrData

    /**
     * Passed to both `paymentH2h` and `adviceH2h`; a null value is sent as an empty string.
     */
    var saltH2h: String? = ""

    /**
     * Starts as false and is only ever posted true, on HTTP 401 or an `invalid_token` error;
     * nothing in this class sets it back to false.
     */
    private val _tokenH2hExpired = MutableLiveData<Boolean>().apply { value = false }
    val tokenH2hExpired: LiveData<Boolean>
        get() = _tokenH2hExpired

    /**
     * `init` runs `isValidQr` on whatever instance is held at that moment, so callers need to
     * assign the real inquiry result before calling it.
     */
    var qrFormat = InquiryQrisResult()
    /**
     * The PIN is written into this object by `onPayH2hClicked`, and `advice` later sends the same
     * object again, PIN included.
     */
    var h2hPaymentParams = H2HPaymentParams()

    private val _goToConfirmationQR = SingleLiveEvent<ReceiptData>()
    val goToConfirmationQR: LiveData<ReceiptData>
        get() = _goToConfirmationQR

    private val _promptThenQuit = SingleLiveEvent<ErrorWrapper>()
    val promptThenQuit: LiveData<ErrorWrapper>
        get() = _promptThenQuit

    /**
     * Order matters: a static-QR screen with a nonzero `nominal` is marked valid first, then the
     * QR is checked, and `super.init` runs last, even when the QR was rejected.
     */
    override fun init() {
        if (mode == ConfirmationMode.STATICQR && nominal != 0L) {
            _isValidNominal.value = true
        }

        if (qrFormat.isValidQr()) {
            _qrData.value = qrFormat
        } else {
            _navigateToLanding.value = ErrorWrapper(R.string.ptpay_message_wrong_qr)
        }

        super.init()
    }

    /**
     * Relies on `onAmountInputted` having already set `nominal`, `rawStaticAmount` and `tip`. For
     * example, 10000 with a 500 tip gives amount 10500 and data "Harga:…;Tips:…" with both values
     * formatted as rupiah.
     */
    fun onConfirmAmountClicked() {
        receiptData = receiptData.copy(
            amount = nominal,
            data = "Harga:${toRupiah(rawStaticAmount)};Tips:${toRupiah(tip)}"
        )

        _goToConfirmationQR.postValue(receiptData)
    }

    /**
     * Example: the input -50 is clamped to 0.0, so any tip percentage yields 0. A fixed tip still
     * applies, making `nominal` equal to `tipAmount` rounded up.
     */
    fun onAmountInputted(amount: Long) {
        rawStaticAmount = amount.coerceAtLeast(0).toDouble()

        // A missing or non-numeric percentage or tip amount counts as 0.0.
        val feePercent = qrFormat.qrData.trxFeePercentage?.toDoubleOrNull() ?: 0.0
        val tipAmount = qrFormat.qrData.tipAmount?.toDoubleOrNull() ?: 0.0
        // Indicator "02" means a fixed tip and "03" means a percentage of the raw amount. Any
        // other value uses the percentage when it is positive and otherwise the fixed amount.
        val tipValue =
            when (qrFormat.qrData.tipIndicator) {
                "02" -> tipAmount
                "03" -> calculateTip(rawStaticAmount, feePercent)
                else -> when {
                    feePercent > 0.0 -> calculateTip(rawStaticAmount, feePercent)
                    else -> tipAmount
                }
            }
        tip = tipValue
        // Rounds up. For example, 333 at 1.5% gives a tip of 4.995 and a `nominal` of
        // ceil(337.995) = 338.
        nominal = ceil(rawStaticAmount + tip).toLong()
    }

    /**
     * Statuses "6", "06" and "76" go through the base handler; any other status shows a prompt
     * that ends the flow, with the server message or an empty string.
     */
    override fun onResultError(error: Result.Error) {
        if (error.errorResponse.status == "6" ||
            error.errorResponse.status == "06" ||
            error.errorResponse.status == "76"
        ) {
            super.onResultError(error)
        } else {
            _promptThenQuit.postValue(ErrorWrapper(error.errorResponse.error ?: ""))
        }
    }

    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        val pin = _pin.value
        // Without a PIN the payment is never sent. Loading is cleared and the error dialog is posted.
        if (pin == null) {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }

        // `OPEN` codes send `nominal` as the amount, while `CLOSED` codes pass no amount at all.
        // Any other payment type produces a local 400 error without calling the repository.
        val result = withContext(Dispatchers.IO + handler) {
            when (qrFormat.paymentType) {
                QrisPaymentType.OPEN -> transactionRepository.payOpenQRIS(
                    qrFormat,
                    nominal,
                    pin
                )
                QrisPaymentType.CLOSED -> transactionRepository.payClosedQRIS(qrFormat, pin)
                else -> Result.Error(
                    400,
                    defaultError("payQr", "400", "Format tidak didukung")
                )
            }
        }

        // Loading is cleared before `handle`, so it is reset on both the success path and the
        // error path.
        _isLoading.postValue(false)
        handle(result) {
            // A non-numeric amount string is shown as 0; `EMONEY` formats the amount as rupiah and
            // `PUT` uses `toCurrencyBlank`.
            val amount = it.amount.toDoubleOrNull() ?: 0.0
            val finalAmount = when (receiptData.sof) {
                SOF.EMONEY -> toRupiah(amount)
                SOF.PUT -> toCurrencyBlank(amount)
            }
            val date =
                if (it.transactionDateTime.isNullOrBlank()) null else getApiDateFormat().parse(
                    it.transactionDateTime!!
                )
            // When the response has no date, the date argument is left out and `TrxSuccessData`
            // uses its own default for it.
            val data = if (date != null) {
                TrxSuccessData(
                    it.refNo ?: "",
                    finalAmount,
                    it.receipt ?: "",
                    "",
                    receiptData.transactionType,
                    it.merchantName,
                    date,
                    sourceOfFund,
                    it.isPending
                )
            } else {
                TrxSuccessData(
                    it.refNo ?: "",
                    finalAmount, it.receipt ?: "", "", receiptData.transactionType,
                    it.merchantName,
                    sourceOfFund = sourceOfFund,
                    isPending = it.isPending
                )
            }

            // Logs the source of fund, the raw amount string from the response and the receipt
            // category (empty when null).
            logEvent(
                "QR",
                PaymentEvent,
                "sof" to data.sourceOfFund,
                "price" to it.amount,
                "type" to (receiptData.category ?: "")
            )
            // The success screen gets the data plus four label/value rows: type, merchant, date
            // and source of fund.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_merchant to data.recipient,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    )
                )
            )
        }
    }

    /**
     * Same PIN guard as `onPayClicked`. The PIN is stored into `h2hPaymentParams` before the call,
     * so a later `advice` call sends it too.
     */
    private fun onPayH2hClicked() {
        launch(Dispatchers.Main + handler) {
            hideKeyboard()
            _isLoading.postValue(true)
            val pin = _pin.value
            if (pin == null) {
                _isLoading.postValue(false)
                _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
                return@launch
            }
            h2hPaymentParams.pin = pin

            val result = withContext(Dispatchers.IO + handler) {
                transactionRepository.paymentH2h(h2hPaymentParams, saltH2h ?: "")
            }

            _isLoading.postValue(false)
            handle(
                result,
                {
                    // An HTTP 401, or any other error whose message equals `INVALID_TOKEN`, flags
                    // the token as expired. Every other error goes through `onResultError` and its
                    // status routing.
                    when (it.httpCode) {
                        401 -> {
                            _tokenH2hExpired.postValue(true)
                        }
                        else -> {
                            if (it.errorResponse.error != null &&
                                it.errorResponse.error == INVALID_TOKEN
                            ) {
                                _tokenH2hExpired.postValue(true)
                            } else
                                onResultError(it)
                        }
                    }
                }
            ) {
                // Codes 68 and 99 hand off to `advice`, "00" builds the success screen, and every
                // other code shows `responseMessage` in an error dialog.
                when (it.responseCode) {
                    CODE_H2H_ADVICE_1 -> {
                        advice()
                    }
                    CODE_H2H_ADVICE_2 -> {
                        advice()
                    }
                    "00" -> {
                        // The date is parsed with the API format first, falling back to the
                        // date-time format on `ParseException`. A blank or missing date becomes
                        // null.
                        val date = if (it.transactionDate.isNullOrBlank()) null else try {
                            getApiDateFormat().parse(it.transactionDate!!)
                        } catch (ex: ParseException) {
                            getDateTimeFormat().parse(it.transactionDate!!)
                        }

                        val data = if (date != null) {
                            // The amount shown is `nominal` as a plain number string, not
                            // currency-formatted, and the title is the fixed text "Pembayaran".
                            TrxSuccessData(
                                it.referenceId ?: "",
                                nominal.toString(), it.receipt ?: "", "",
                                "Pembayaran",
                                qrFormat.qrData.merchantName ?: "",
                                date,
                                sourceOfFund
                            )
                        } else {
                            // With no date, this call passes an empty string and the literal
                            // "Emoney" in the next two positions instead of `sourceOfFund`.
                            TrxSuccessData(
                                it.referenceId ?: "",
                                nominal.toString(), it.receipt ?: "", "",
                                "Pembayaran",
                                qrFormat.qrData.merchantName ?: "", "", "Emoney"
                            )
                        }

                        _goToSuccess.postValue(
                            TrxSucessViewModelData(
                                data,
                                listOf(
                                    R.string.ptpay_trx_type to data.title,
                                    R.string.ptpay_merchant to data.recipient,
                                    R.string.ptpay_date to data.date,
                                    R.string.ptpay_source_of_fund to data.sourceOfFund
                                )
                            )
                        )
                    }
                    else -> {
                        _showErrorDialog.postValue(ErrorWrapper(it.responseMessage ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Re-sends the same `h2hPaymentParams` and salt to `adviceH2h`, with the same token-expiry and
     * error routing as the payment call.
     */
    private fun advice() {
        launch(Dispatchers.Main + handler) {
            hideKeyboard()
            _isLoading.postValue(true)

            val result = withContext(Dispatchers.IO + handler) {
                transactionRepository.adviceH2h(h2hPaymentParams, saltH2h ?: "")
            }

            _isLoading.postValue(false)
            handle(
                result,
                {
                    when (it.httpCode) {
                        401 -> {
                            _tokenH2hExpired.postValue(true)
                        }
                        else -> {
                            if (it.errorResponse.error != null &&
                                it.errorResponse.error == INVALID_TOKEN
                            ) {
                                _tokenH2hExpired.postValue(true)
                            } else
                                onResultError(it)
                        }
                    }
                }
            ) {

                // Only "00" counts as success here. Any other code, including 68 or 99, shows the
                // response message rather than starting another advice call.
                when (it.responseCode) {
                    "00" -> {
                        val date = if (it.transactionDate.isNullOrBlank()) null else try {
                            getApiDateFormat().parse(it.transactionDate!!)
                        } catch (ex: ParseException) {
                            getDateTimeFormat().parse(it.transactionDate!!)
                        }
                        val data = if (date != null) {
                            TrxSuccessData(
                                it.referenceId ?: "",
                                nominal.toString(), it.receipt ?: "", "",
                                "Pembayaran",
                                qrFormat.qrData.merchantName ?: "",
                                date,
                                sourceOfFund
                            )
                        } else {
                            // With no date, only `sourceOfFund` is passed by name and the date
                            // keeps its default.
                            TrxSuccessData(
                                it.referenceId ?: "",
                                nominal.toString(), it.receipt ?: "", "",
                                "Pembayaran",
                                qrFormat.qrData.merchantName ?: "", sourceOfFund = sourceOfFund
                            )
                        }

                        _goToSuccess.postValue(
                            TrxSucessViewModelData(
                                data,
                                listOf(
                                    R.string.ptpay_trx_type to data.title,
                                    R.string.ptpay_merchant to data.recipient,
                                    R.string.ptpay_date to data.date,
                                    R.string.ptpay_source_of_fund to data.sourceOfFund
                                )
                            )
                        )

                    }
                    else -> {
                        _showErrorDialog.postValue(ErrorWrapper(it.responseMessage ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Returns the plain percentage with no rounding, for example 20000 at 1.5 gives 300.0.
     * Rounding happens only when `onAmountInputted` applies ceil to the total.
     */
    private fun calculateTip(rawAmount: Double, tipPercentage: Double): Double {
        return (rawAmount * tipPercentage) / 100.0
    }
}
