/*
 * Breaks the wrapped comparator's ties by first fare, highest first, since b's fare is passed
 * before a's.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByFareDescending(private val thenByDescending: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenByDescending.compare(a, b)
        return when (previousResult) {
            // Only the integer part of each fare counts.
            0 -> compareValues(
                (b as AvailableTrip).fares[0].toFloat().toInt(),
                (a as AvailableTrip).fares[0].toFloat().toInt()
            )
            else -> previousResult
        }
    }
}
