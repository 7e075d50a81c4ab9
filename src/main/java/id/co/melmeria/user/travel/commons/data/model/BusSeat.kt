/*
 * Describes one bus seat by grid position, size, fares, service tax and operator charge in
 * percentage and absolute form, plus availability, ladies-only and selection flags.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class BusSeat(
        val name: String, // nama kursi
        val row: Int,
        val column: Int,
        val zIndex:Int,
        val length:Int,
        val width:Int,
        val fare: Int,
        val baseFare:Int,
        val serviceTaxPercentage:Int,
        val serviceTaxAbsolute:Int,
        val available: Boolean,
        val ladiesSeat: Boolean,
        val operatorServiceChargePercent:Int,
        val operatorServiceChargeAbsolute:Int,
        val seatType:String,
        var selected: Boolean = false
):Serializable
