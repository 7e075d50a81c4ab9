/*
 * Defines the bus block-and-book request body. Because it is Serializable, Java serialization
 * succeeds only if InventoryItem and quickBookInventoryItem are serializable too. bookingType
 * defaults to STANDARD when omitted in Kotlin construction.
 */
package id.co.melmeria.user.payment.commons.data.model

import java.io.Serializable

data class BlockTicket (
    val availableTripId: String?,
    val boardingPointId: String?,
    val droppingPointId: String?,
    val bookingType: String? = "STANDARD",
    val source: String?,
    val destination: String?,
    val inventoryItems: List<InventoryItem>,
    val currencyType: String,
    val quickBookInventoryItem: quickBookInventoryItem,
    val cpName: String,
    val cpEmail: String,
    val cpPhone: String,
    val username: String = "",
    val password: String = "",
    val token: String = "",
) : Serializable
