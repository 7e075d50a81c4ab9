/*
 * Bundles a bus trip's seats, amenities, passenger categories, integer departure and arrival times
 * and currency code.
 */
package id.co.melmeria.user.travel.commons.data.model

data class TripDetail(
    val seats: List<BusSeat>,
    val busAmenities: List<BusAmenities>,
    val categoryDetails: TripDetailCategoryDetails,
    val departureTime: Int,
    val arrivalTime: Int,
    val currencyType: String
)
