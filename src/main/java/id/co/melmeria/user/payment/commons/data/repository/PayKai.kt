package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.PayKaiParams
import id.co.melmeria.user.payment.commons.data.model.TrainBookingInfo
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Pays a train booking. Only the SHA-256 of the PIN is sent, lowercased with the Indonesian
 * locale.
 */
suspend fun TransactionRepositoryImpl.payKai(
        pin: String,
        trainBookingInfo: TrainBookingInfo,
        token: String
) = transactionApi.payKaiBooking(
        locationToString(
                userRepository.latitude,
                userRepository.longitude
        ),
        userRepository.imei,
        PayKaiParams(
                userRepository.userData.mobile,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                trainBookingInfo.totalFare,
                token,
                trainBookingInfo,
                clientId
        )
).awaitResult {
        // The amount comes from the booking's totalFare, not from the response. Missing reference
        // number and receipt become "", while detail and transactionDateTime pass through
        // unchanged.
        KaiResponse(
                trainBookingInfo.totalFare,
                this.referenceNumber ?: "",
                this.receipt ?: "",
                this.detail,
                this.transactionDateTime
        )
}
