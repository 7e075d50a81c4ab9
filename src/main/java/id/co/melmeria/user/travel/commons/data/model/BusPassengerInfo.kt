/*
 * Pairs a passenger with an optional assigned seat and a selection flag.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class BusPassengerInfo(
        val passenger: BusPassenger,
        var seat: BusSeat? = null,
        var selected: Boolean = false

):Serializable
