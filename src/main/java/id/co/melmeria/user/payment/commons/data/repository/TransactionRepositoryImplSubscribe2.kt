package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.SubscribeParams
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * This works like subscribe, with the same params and mapping, but it calls
 * transactionApi.subscribe2.
 */
internal suspend fun TransactionRepositoryImpl.subscribe2(
    pin: String,
    token: String,
    productCode: String,
    amount: Long
): Any? {
    // Only the SHA-256 hash of the PIN is sent. It is lowercased with a fixed locale so the result
    // does not vary with device settings.
    val responseResult = transactionApi.subscribe2(
        location = locationToString(userRepository.latitude, userRepository.longitude),
        imei = userRepository.imei, params = SubscribeParams(
            mobile = userRepository.userData.mobile,
            pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
            token = token,
            productCode = productCode,
            amount = amount,
            clientId = clientId
        )
    ).awaitResultAny()

    // isFinal holds only when status is "86". If the response omits productCode or amount, the
    // values passed in are used.
    return map(responseResult, "transaction/donation") { status: String ->
        PpobTransactionResponse(
            productCode = this.productCode ?: productCode,
            operatorCode = "",
            balance = this.balance,
            refTrx = this.referenceNumber ?: "",
            amount = this.amount ?: amount,
            receipt = this.receipt ?: "",
            productName = this.productName ?: "",
            dateTime = this.transactionDateTime,
            isFinal = status == "86"
        )
    }
}
