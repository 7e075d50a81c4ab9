/*
 * Breaks the wrapped comparator's ties by first fare, lowest first.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByFareAscending(private val thenBy: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenBy.compare(a, b)
        return when (previousResult) {
            // Fares are truncated to Int, so 99.9 and 99.1 both become 99 and tie.
            0 -> compareValues(
                (a as AvailableTrip).fares[0].toFloat().toInt(),
                (b as AvailableTrip).fares[0].toFloat().toInt()
            )
            else -> previousResult
        }
    }
}
