/*
 * Builds a QrResponse from a payment reply, using the inquiry result and the requested amount to
 * fill missing fields. The mapper is constructed with these fallbacks, then called like a function
 * with the reply and a result code.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.PayQrResponse
import id.co.melmeria.user.payment.commons.data.model.QrResponse

class PayOpenQrisResultMapper(
        private val qrisResult: InquiryQrisResult,
        private val amount: Long
) : (PayQrResponse, String) -> QrResponse {
    override fun invoke(payQrResponse: PayQrResponse, code: String): QrResponse {
        // Takes the reply's merchant name first, then the inquiry's, then an empty string.
        val merchantName = payQrResponse.qrData?.merchantName
            ?: qrisResult.qrData.merchantName ?: ""
        // A missing total becomes the requested amount as text, so 15000 gives "15000".
        val totalAmount = payQrResponse.totalAmount ?: amount.toString()
        val refNo = payQrResponse.refNo ?: ""
        val receipt = payQrResponse.receipt ?: ""
        val transactionDateTime = payQrResponse.transactionDateTime ?: ""

        // The final flag is true only when the code is exactly "86".
        return QrResponse(
                merchantName,
                totalAmount,
                refNo,
                receipt,
                transactionDateTime,
                code == "86"
        )
    }
}
