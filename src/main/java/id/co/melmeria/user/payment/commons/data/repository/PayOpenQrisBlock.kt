package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.PayQrData

/**
 * Sends the QR payment with device location and IMEI, then maps the raw result through
 * PayOpenQrisMapper using the caller's inquiry result and amount.
 */
internal suspend fun TransactionRepositoryImpl.payOpenQris(
    payQrData: PayQrData,
    qrisResult: InquiryQrisResult,
    amount: Double,
): Any {
    val call1 = qrApi.payQRIS(locationToString(userRepository.latitude, userRepository.longitude), userRepository.imei, payQrData)
    val pairResult = awaitResultAny(call1)

    return pairResult.map("qr/payment", PayOpenQrisMapper(qrisResult, amount))
}
