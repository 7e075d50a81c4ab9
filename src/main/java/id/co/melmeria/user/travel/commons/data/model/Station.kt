/*
 * Station with code, city and name, made Serializable like Seat and TrainSchedule.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class Station (
    val code:String,
    val city:String,
    val name:String
) : Serializable
