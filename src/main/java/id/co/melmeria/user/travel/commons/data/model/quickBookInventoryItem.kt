/*
 * Holds mutable adult and child seat counts for a quick booking, either of which may be null.
 */
package id.co.melmeria.user.travel.commons.data.model

data class quickBookInventoryItem(
    var adultSeatCount: Int?,
    var childSeatCount: Int?
)
