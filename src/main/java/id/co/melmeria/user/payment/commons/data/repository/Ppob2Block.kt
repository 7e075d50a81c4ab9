package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.awaitResultAny
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.PayPpobParams
import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Stage 2 of the PPOB payment, linked to an earlier inquiry through inquiryId. The mapping matches
 * payPpob1.
 */
internal suspend fun TransactionRepositoryImpl.payPpob2(
    recipient: String,
    pin: String,
    token: String,
    productCode: String,
    inquiryId: String,
    sof: SOF
): Any {

        val location = locationToString(userRepository.latitude, userRepository.longitude)
        val imei = userRepository.imei
        val msisdn = userRepository.userData.mobile
        // Same hashing as stage 1: the PIN becomes a lowercase SHA-256 hex digest before it leaves
        // the device.
        val fixedPin = HashUtils.sha256(pin).lowercase(indonesianLocale)

        return awaitResultAny(transactionApi.payPpob(
            location, imei, PayPpobParams(
                msisdn = msisdn,
                custId = recipient,
                pinOrOtp = fixedPin,
                token = token,
                productCode = productCode,
                stage = 2,
                secretCode = clientId,
                inquiryId = inquiryId,
                sof = sof.toSofParam()
            )
        )).map("transaction/ppob", object : Function2<PayPpobResponse, String, PpobTransactionResponse> {
            // Absent response fields fall back to the requested product code and recipient, or to
            // empty text and zero. startQuiz is set only when rc is "86".
            override fun invoke(response: PayPpobResponse, rc: String): PpobTransactionResponse {
                return PpobTransactionResponse(
                        productCode = response.productCode ?: productCode,
                        customerId = response.customerId ?: recipient,
                        balance = response.balance,
                        reference = response.referenceNumber ?: "",
                        amount = response.amount ?: 0,
                        receipt = response.receipt ?: "",
                        productName = response.productName ?: "",
                        transactionDateTime = response.transactionDateTime,
                        startQuiz = rc == "86"
                    )
            }
        })
}
