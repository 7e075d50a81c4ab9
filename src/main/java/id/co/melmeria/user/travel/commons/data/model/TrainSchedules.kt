/*
 * Holds one train schedule as Gson reads it, with capitalized JSON keys mapped onto camel-case
 * properties and a nested fare list.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each Fare in fares is also serializable.
 */
data class TrainSchedules(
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
    @SerializedName("Fares")
    val fares: List<Fare>
) : Serializable
