/*
 * Train schedule parsed by Gson; SerializedName maps keys like TrainNo and STD onto these
 * properties.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing a schedule also serializes its Fare, which must therefore be Serializable.
 */
data class TrainSchedule(
    @SerializedName("TrainNo")
    val trainNo: String,
    @SerializedName("TrainName")
    val trainName: String,
    @SerializedName("STD")
    val stationDepart: String,
    @SerializedName("STA")
    val stationArrive: String,
    @SerializedName("ETD")
    val timeDepart: String,
    @SerializedName("ETA")
    val timeArrive: String,
    @SerializedName("Fare")
    val fare: Fare
) : Serializable
