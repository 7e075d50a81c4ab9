/*
 * Ties a specifier and passenger type to an integer start-end range.
 */
package id.co.melmeria.user.travel.commons.data.model

data class Categories(
    val specifier: String,
    val passenger_type: String,
    val start: Int,
    val end: Int
)
