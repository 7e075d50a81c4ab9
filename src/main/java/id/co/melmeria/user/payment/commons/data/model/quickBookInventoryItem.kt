/*
 * Holds adult and child seat counts that are nullable and may be changed after creation.
 */
package id.co.melmeria.user.payment.commons.data.model

data class quickBookInventoryItem(
    var adultSeatCount: Int?,
    var childSeatCount: Int?
)
