/*
 * Groups train schedules by direction, departure and return.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.travel.commons.data.model.TrainSchedules

/**
 * The JSON key return is a Kotlin keyword, so it maps to returnSchedule. Only that list is
 * nullable.
 */
data class Schedule(
    @SerializedName("departure")
    val departureSchedule: List<TrainSchedules>,
    @SerializedName("return")
    val returnSchedule: List<TrainSchedules>?
)
