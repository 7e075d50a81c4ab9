/*
 * Holds a flight booking's fare, its fee and its departure and return booking identifiers; the
 * return fields default to empty strings.
 */
package id.co.melmeria.user.payment.commons.data.model

data class FlightBookingInfo(
    val totalFare: Long,
    val convenienceFee: Long,
    val departurePnrid: String,
    val departureBookingCode: String,
    val returnPnrid: String = "",
    val returnBookingCode: String = ""
)
