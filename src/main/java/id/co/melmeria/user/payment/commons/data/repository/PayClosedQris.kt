package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.PayQrData
import id.co.melmeria.user.payment.commons.data.model.QrResponse

/**
 * Pays a closed QRIS. Each field missing from the response falls back to the inquiry result, and
 * otherwise to an empty string.
 */
suspend fun TransactionRepositoryImpl.payClosedQRIS(
        payQrData: PayQrData,
        qrisResult: InquiryQrisResult
) = map(qrApi.payQRIS(
        locationToString(
                userRepository.latitude,
                userRepository.longitude
        ),
        userRepository.imei,
        payQrData
).awaitResultAny(), "qr/payment") { code ->
        val merchantName = this.qrData?.merchantName
                ?: qrisResult.qrData.merchantName ?: ""
        // The total falls back to the inquiry's total, not to a caller-supplied amount as in the
        // open variant.
        val totalAmount = this.totalAmount ?: qrisResult.totalAmount
        val refNo = this.refNo ?: ""
        val receipt = this.receipt ?: ""
        val transactionDateTime = this.transactionDateTime ?: ""

        // The last flag is true only when code equals "86".
        QrResponse(
                merchantName,
                totalAmount,
                refNo,
                receipt,
                transactionDateTime,
                code == "86"
        )
}
