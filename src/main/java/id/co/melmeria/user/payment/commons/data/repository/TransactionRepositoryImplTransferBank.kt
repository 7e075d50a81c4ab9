package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.TransferOutParams
import id.co.melmeria.user.payment.commons.data.model.TransferResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Sends a bank transfer-out. The PIN is sent only as its SHA-256 hash, lowercased with a fixed
 * locale.
 */
internal suspend fun TransactionRepositoryImpl.transferBank(
    bankCode: String,
    recipient: String,
    pin: String,
    amount: Long,
    token: String,
    inquiryId: String
): Any? {
    return transactionApi.transferOut(
        locationToString(userRepository.latitude, userRepository.longitude),
        userRepository.imei,
        TransferOutParams(
            mobile = userRepository.userData.mobile,
            bank = bankCode,
            accountNo = recipient,
            pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
            amount = amount,
            token = token,
            inquiryId = inquiryId,
            clientId = clientId
        )
    ).awaitResult {
        // Response values take priority. recipient and amount fall back to the request, the
        // recipient name falls back to "", and a missing fee counts as 0.
        TransferResponse(
            referenceNumber = this.referenceNumber,
            destinationAccount = this.recipient ?: recipient,
            destinationAccountName = this.recipientName ?: "",
            destinationAccountBank = this.bankName,
            amount = this.amount ?: amount,
            fee = this.fee ?: 0,
            note = this.note,
            receipt = this.receipt,
            detail = this.detail,
            dateTime = this.transactionDateTime
        )
    }
}
