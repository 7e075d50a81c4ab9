/*
 * Describes one seat's fare, ladies-seat flag, passenger and name; only passenger lacks a default.
 */
package id.co.melmeria.user.payment.commons.data.model

import java.io.Serializable

data class InventoryItem constructor(
    var fare: Int? = null,
    var ladiesSeat: Boolean?= false,
    var passenger: BusPassenger?,
    var seatName: String?= null
):Serializable
