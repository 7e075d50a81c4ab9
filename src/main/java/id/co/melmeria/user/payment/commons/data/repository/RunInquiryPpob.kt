package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.commons.data.model.InquiryPpobResponse
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.InquiryPpobParams

suspend fun TransactionRepositoryImpl.runInquiryPpob(
    recipient: String,
    token: String,
    productCode: String,
    sof: SOF
): Result<InquiryPpobResponse> {
    // The processing code is fixed at 2 here, while runDonate takes it as a parameter.
    return awaitResult(
        transactionApi.inquiryPpob(
            locationToString(userRepository.latitude, userRepository.longitude),
            userRepository.imei,
            InquiryPpobParams(
                userRepository.userData.mobile, recipient, token,
                productCode, 2, clientId, toSofParam(sof)
            )
        )
    ) {
        // A null productCode or customerId falls back to the request's values. A null amount
        // becomes 0 and other strings become empty.
        InquiryPpobResponse(this.productCode ?: productCode, customerId ?: recipient,
            balance, referenceNumber ?: "",
            amount ?: 0, receipt ?: "",
            productName ?: "",
            inquiryId ?: "")
    }
}
