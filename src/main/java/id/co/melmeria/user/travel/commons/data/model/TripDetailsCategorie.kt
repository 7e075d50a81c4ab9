/*
 * Describes one passenger category by specifier, type and integer start and end bounds.
 */
package id.co.melmeria.user.travel.commons.data.model

data class TripDetailsCategorie(
    val specifier: String,
    val passenger_type: String,
    val start: Int,
    val end: Int
)
