/*
 * Groups Float fare amounts and percentage and absolute service tax for one passenger type.
 */
package id.co.melmeria.user.travel.commons.data.model

data class SeatFares(
    val fare: Float,
    val baseFare: Float,
    val sourceFare: Float,
    val serviceTaxPercentage: Float,
    val serviceTaxAbsolute: Float,
    val passenger_type: String
)
