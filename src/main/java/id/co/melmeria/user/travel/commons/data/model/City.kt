/*
 * Holds a city with its country and location type, and implements java.io.Serializable so it can
 * go through Java serialization.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class City(
    val id: Int,
    val name: String,
    val countryId : Int,
    val countryName: String,
    val locationType: String
) : Serializable
