package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.network.awaitResult
import id.co.melmeria.user.network.locationToString
import id.co.melmeria.user.payment.commons.data.model.FlightBookingInfo
import id.co.melmeria.user.payment.commons.data.model.FlightResponse
import id.co.melmeria.user.payment.commons.data.model.PayFlightParams
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.util.ext.indonesianLocale

/**
 * Pays a flight booking. Only the SHA-256 of the PIN is sent, lowercased with the Indonesian
 * locale.
 */
suspend fun TransactionRepositoryImpl.payFlight(
        pin: String,
        flightBookingInfo: FlightBookingInfo,
        token: String
) = transactionApi.payFlightBooking(
        locationToString(
                userRepository.latitude,
                userRepository.longitude
        ),
        userRepository.imei,
        PayFlightParams(
                userRepository.userData.mobile,
                HashUtils.sha256(pin).lowercase(indonesianLocale),
                flightBookingInfo.totalFare,
                token,
                flightBookingInfo,
                clientId
        )
).awaitResult {
        // The amount comes from the booking's totalFare, not from the response. Missing reference
        // number and receipt become "", while detail and transactionDateTime pass through
        // unchanged.
        FlightResponse(
                flightBookingInfo.totalFare,
                this.referenceNumber ?: "",
                this.receipt ?: "",
                this.detail,
                this.transactionDateTime
        )
}
