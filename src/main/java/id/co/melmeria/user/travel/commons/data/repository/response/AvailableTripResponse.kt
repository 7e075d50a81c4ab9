/*
 * Holds the list of available trips read from a response body.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

data class AvailableTripResponse(
    val availableTrips: List<AvailableTrip>
)
