package id.co.melmeria.user.travel.feature.bus.availableTrip

import id.co.melmeria.user.travel.commons.data.model.AvailableTrip

// Trips whose first fare is zero sort after the priced ones
class ZeroFareLastComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val firstFare = (a as AvailableTrip).fares[0].toFloat().toInt()
        val secondFare = (b as AvailableTrip).fares[0].toFloat().toInt()
        // Booleans compare false before true, so priced trips come first. A fare of 0.5 truncates
        // to 0 and counts as zero.
        return compareValues(firstFare == 0, secondFare == 0)
    }
}
