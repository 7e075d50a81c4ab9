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
 * Stage 1 of the PPOB payment. Unlike stage 2, it sends no inquiryId.
 */
internal suspend fun TransactionRepositoryImpl.payPpob1(
    recipient: String,
    pin: String,
    token: String,
    productCode: String,
    sof: SOF
): Any {

        val location = locationToString(userRepository.latitude, userRepository.longitude)
        val imei = userRepository.imei
        val msisdn = userRepository.userData.mobile
        // The PIN is sent only as a lowercase SHA-256 hex digest, so both stages send it in the
        // same form.
        val fixedPin = HashUtils.sha256(pin).lowercase(indonesianLocale)
        val apiResponse = awaitResultAny(transactionApi.payPpob(
            location, imei, PayPpobParams(
                msisdn = msisdn,
                custId = recipient,
                pinOrOtp = fixedPin,
                token = token,
                productCode = productCode,
                stage = 1,
                secretCode = clientId,
                sof = sof.toSofParam()
            )
        ))

        // Missing fields fall back to the requested product code and recipient, otherwise to an
        // empty string or a zero amount. startQuiz is true only when rc is "86".
        return apiResponse.map("transaction/ppob", object : Function2<PayPpobResponse, String, PpobTransactionResponse> {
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
