package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.TransferP2PParams
import id.co.melmeria.user.payment.commons.data.model.TransferResponse
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Sends a peer-to-peer transfer. As in transferBank, the PIN goes out only as a lowercase SHA-256
 * hash computed with a fixed locale.
 */
internal suspend fun TransactionRepositoryImpl.transferP2P(
    recipient: String,
    pin: String,
    amount: Long,
    token: String,
    recipientName: String?,
    note: String,
    inquiryId: String
): Any? {
    return transactionApi.transferP2P(
        locationToString(userRepository.latitude, userRepository.longitude),
        userRepository.imei,
        TransferP2PParams(
            mobile = userRepository.userData.mobile,
            destinationAccount = recipient,
            pin = HashUtils.sha256(pin).toLowerCase(indonesianLocale),
            amount = amount,
            token = token,
            destinationAccountName = recipientName,
            note = note,
            inquiryId = inquiryId,
            clientId = clientId
        )
    ).awaitResult {
        // Amount and recipient always come from the request, and fee is always 0. The caller's
        // recipientName wins over the response's. The reference is transactionId, and
        // destinationAccountBank holds recipientPictureUrl.
        TransferResponse(
            referenceNumber = this.transactionId,
            destinationAccount = recipient,
            destinationAccountName = recipientName ?: this.recipientName ?: "",
            destinationAccountBank = this.recipientPictureUrl,
            amount = amount,
            fee = 0,
            note = this.note,
            receipt = this.receipt,
            detail = this.detail,
            dateTime = this.transactionDateTime
        )
    }
}
