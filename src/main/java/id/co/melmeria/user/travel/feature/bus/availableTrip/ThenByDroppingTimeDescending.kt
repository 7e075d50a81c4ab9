/*
 * Defers to the wrapped comparator and breaks its ties by first dropping time, latest first,
 * because compareValues receives B before A.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByDroppingTimeDescending(private val thenByDescending: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenByDescending.compare(a, b)
        return when (previousResult) {
            0 -> {
                // Requires each trip to have at least one dropping point.
                val droppingTimeA = (a as AvailableTrip).droppingTimes[0]
                val droppingTimeB = (b as AvailableTrip).droppingTimes[0]

                compareValues(
                    droppingTimeB.time,
                    droppingTimeA.time
                )
            }
            else -> previousResult
        }
    }
}
