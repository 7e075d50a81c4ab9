package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.PayQrData
import id.co.melmeria.user.payment.commons.data.model.QrResponse

/**
 * Pays an open QRIS. Missing fields fall back to the inquiry result or the given amount, and
 * otherwise to "".
 */
suspend fun TransactionRepositoryImpl.payOpenQRIS(
        payQrData: PayQrData,
        qrisResult: InquiryQrisResult,
        amount: Long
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
        // With no total in the response, an amount of 25000 is reported as "25000".
        val totalAmount = this.totalAmount ?: amount.toString()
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
