package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

/**
 * A departure or arrival in a booking's detail, as the server sends it: the date and the time of
 * day as display strings.
 */
data class DateAndTime(
    val date: String? = "",
    val time: String? = ""
) : Serializable
