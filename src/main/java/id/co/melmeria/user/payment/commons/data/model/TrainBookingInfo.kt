/*
 * Holds train fares and booking codes. The return fields default to empty and roundTrip to false,
 * so a one-way trip can leave them out.
 */
package id.co.melmeria.user.payment.commons.data.model

data class TrainBookingInfo(
    val totalFare: Long,
    val discountChannel: Long,
    val convenienceFee: Long,
    val departureBookingCode: String,
    val departureRetrieveKey: String,
    val returnBookingCode: String = "",
    val returnRetrieveKey: String = "",
    val roundTrip: Boolean = false
)
