/*
 * Comparator link that defers to the wrapped comparator and, only on its tie, orders trips by the
 * time of their first boarding point, earliest first.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByBoardingTimeAscending(private val thenBy: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenBy.compare(a, b)
        return when (previousResult) {
            0 -> {
                // The casts assume every compared item is an AvailableTrip with at least one
                // boarding point.
                val boardingTimeA = (a as AvailableTrip).boardingTimes[0]
                val boardingTimeB = (b as AvailableTrip).boardingTimes[0]

                compareValues(
                    boardingTimeA.time,
                    boardingTimeB.time
                )
            }
            else -> previousResult
        }
    }
}
