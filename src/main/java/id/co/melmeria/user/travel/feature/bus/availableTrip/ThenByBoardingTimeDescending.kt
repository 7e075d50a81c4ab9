/*
 * Defers to the wrapped comparator and breaks its ties by first boarding time, latest first,
 * because compareValues receives B before A.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByBoardingTimeDescending(private val thenByDescending: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenByDescending.compare(a, b)
        return when (previousResult) {
            0 -> {
                // Requires each trip to be an AvailableTrip with at least one boarding point.
                val boardingTimeA = (a as AvailableTrip).boardingTimes[0]
                val boardingTimeB = (b as AvailableTrip).boardingTimes[0]

                compareValues(
                    boardingTimeB.time,
                    boardingTimeA.time
                )
            }
            else -> previousResult
        }
    }
}
