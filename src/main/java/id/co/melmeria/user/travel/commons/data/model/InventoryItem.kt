/*
 * Mutable, serializable seat entry holding fare, ladies-seat flag, assigned bus passenger and seat
 * name.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class InventoryItem(
        var fare: Int? = null,
        var ladiesSeat: Boolean? = false,
        var passenger: BusPassenger?,
        var seatName: String? = null
) : Serializable
