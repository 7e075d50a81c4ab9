/*
 * Serializable request that groups a trip id, boarding and dropping point ids, inventory items and
 * contact details. bookingType defaults to "STANDARD" and currencyType to "IDR".
 * quickBookInventoryItem alone can be reassigned.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class BlockTicket (
    val availableTripId: String?,
    val boardingPointId: String?,
    val droppingPointId: String?,
    val bookingType: String ?="STANDARD",
    val source: String?,
    val destination: String?,
    val inventoryItems: List<InventoryItem>,
    val currencyType: String ="IDR",
    var quickBookInventoryItem: quickBookInventoryItem,
    val cpName: String,
    val cpEmail: String,
    val cpPhone: String
): Serializable
