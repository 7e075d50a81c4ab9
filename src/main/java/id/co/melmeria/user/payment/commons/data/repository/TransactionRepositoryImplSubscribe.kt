package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.SubscribeParams
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Sends a subscription payment and maps the reply. The raw PIN is never sent: only its SHA-256
 * hash goes out.
 */
internal suspend fun TransactionRepositoryImpl.subscribe(
    pin: String,
    token: String,
    productCode: String,
    amount: Long
): Any? {
    // The hash is lowercased with a fixed locale, so the value sent does not depend on the
    // device's locale settings.
    val responseResult = transactionApi.subscribe(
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

    // isFinal is true only for status "86". Missing response fields fall back to the request's
    // productCode and amount, or to empty strings. operatorCode is always empty.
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
