/*
 * Ties a Passenger to its PassengerType; seat and seatRet stay null until assigned.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class PassengerInfo(
    val passengerType: PassengerType, val passenger: Passenger,
    var seat: Seat? = null,
    var seatRet: Seat? = null
): Serializable {

}
