/*
 * Immutable holder of an amenity code with its length, width, row and column.
 */
package id.co.melmeria.user.travel.commons.data.model

data class BusAmenities (
    val length: Int,
    val width: Int,
    val row: Int,
    val column: Int,
    val amenityCode: String,

)
