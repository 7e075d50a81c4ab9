/*
 * Defers to the wrapped comparator and breaks its ties by the time of each trip's first dropping
 * point, earliest arrival first.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByDroppingTimeAscending(private val thenBy: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenBy.compare(a, b)
        return when (previousResult) {
            0 -> {
                // The casts and [0] assume AvailableTrip items with at least one dropping point.
                val droppingTimeA = (a as AvailableTrip).droppingTimes[0]
                val droppingTimeB = (b as AvailableTrip).droppingTimes[0]

                compareValues(
                    droppingTimeA.time,
                    droppingTimeB.time
                )
            }
            else -> previousResult
        }
    }
}
