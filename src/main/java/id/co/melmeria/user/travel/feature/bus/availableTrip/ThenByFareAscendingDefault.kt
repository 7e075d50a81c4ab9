/*
 * Same ordering as ThenByFareAscending: the wrapped comparator decides, and its ties go to the
 * lowest first fare.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

class ThenByFareAscendingDefault(private val thenBy: Comparator<Any>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val previousResult = thenBy.compare(a, b)
        return when (previousResult) {
            // Truncation to Int makes fares that differ only in the fraction compare equal.
            0 -> compareValues(
                (a as AvailableTrip).fares[0].toFloat().toInt(),
                (b as AvailableTrip).fares[0].toFloat().toInt()
            )
            else -> previousResult
        }
    }
}
