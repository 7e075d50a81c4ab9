/*
 * Carries a train schedule search result: an error code and message, the route, trip and departure
 * date, and the nested schedules.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import com.google.gson.annotations.SerializedName

/**
 * Snake-case keys are renamed through SerializedName. The other fields match their JSON names
 * directly.
 */
data class TrainScheduleResponse(
    @SerializedName("error_code")
    val errorCode: String,

    @SerializedName("error_msg")
    val errorMsg: String,

    val org: String,
    val des: String,
    val trip: String,

    @SerializedName("tgl_dep")
    val departDate: String,
    val schedule: Schedule
)
