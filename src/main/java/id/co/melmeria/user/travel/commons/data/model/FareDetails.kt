/*
 * Serializable fare breakdown: base and total amounts, tax and operator charges in percentage and
 * absolute form, and per-seat fares.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class FareDetails(
	val baseFare: Float,
	val totalFare: Float,
	val serviceTaxPercentage: Float,
	val serviceTaxAbsolute: Float,
	val operatorServiceChargePercentage: Float,
	val operatorServiceChargeAbsolute: Float,
	val partialFare: Float,
	val remainingFare: Float,
	val seatFares: List<SeatFares>
) : Serializable
