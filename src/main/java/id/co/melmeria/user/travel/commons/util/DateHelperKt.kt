/*
 * Maps a time of day to one of four Indonesian part-of-day labels, either from a Calendar's hour
 * or from a minute-of-day count.
 */
@file:JvmName("DateHelperKt")

package id.co.melmeria.user.travel.commons.util

import id.co.melmeria.util.ext.getHours
import java.util.Calendar

fun Calendar.timeCategory(): String {
    val currentHour = getHours(this)
    var timeCategory: String = "Pagi"

    // Hours outside 0..23 keep the initial "Pagi".
    if (currentHour in 0..9) {
        timeCategory = "Pagi"
    } else if(currentHour in 10..13) {
        timeCategory = "Siang"
    } else if(currentHour in 14..17){
        timeCategory = "Sore"
    } else if(currentHour in 18..23){
        timeCategory = "Malam"
    }

    return timeCategory
}

fun Int.timeCategory(): String {
    val currentMinute = this

    var timeCategory: String = "Pagi"
    // 600, 840 and 1020 are 10:00, 14:00 and 17:00. A boundary minute stays in the earlier band,
    // so 600 gives "Pagi" here, while hour 10 gives "Siang" in the Calendar version.
    if (currentMinute in 0..600) {
        timeCategory = "Pagi"
    } else if(currentMinute in 601..840) {
        timeCategory = "Siang"
    } else if(currentMinute in 841..1020){
        timeCategory = "Sore"
    } else if(currentMinute in 1021..1440){
        timeCategory = "Malam"
    }

    return timeCategory
}
