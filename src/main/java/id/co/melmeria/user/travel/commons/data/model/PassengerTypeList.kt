/*
 * Pairs a passenger type with integer start and end bounds and a specifier.
 */
package id.co.melmeria.user.travel.commons.data.model

data class PassengerTypeList(
    val passenger_type: String,
    val start: Int,
    val end: Int,
    val specifier: String
)
