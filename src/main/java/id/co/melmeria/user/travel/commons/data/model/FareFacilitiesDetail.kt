/*
 * Pairs a fare amount with facility identifiers held in one string.
 */
package id.co.melmeria.user.travel.commons.data.model

data class FareFacilitiesDetail (
    val fare: Float,
    val facilityIds: String
)
