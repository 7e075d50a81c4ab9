/*
 * Computes display strings for one train schedule once, at construction: route, date, times,
 * duration and prices for the booked passengers. Trip data comes from TrainRepository and the
 * times from the schedule. isReturn swaps origin with destination and picks the return date.
 */
package id.co.melmeria.user.travel.feature.train.detailtrain

import androidx.lifecycle.ViewModel

import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.readableTimeFormat

class DetailTrainViewModel(
    val isReturn: Boolean,
    val trainSchedule: TrainSchedule,
    trainRepository: TrainRepository
) : ViewModel() {
    val trip = trainRepository.trip
    val adult = trainRepository.adult
    val infant = trainRepository.infant
    /**
     * On a return leg the repository's origin and destination are reversed, because the train runs
     * the other way.
     */
    val origin = if (isReturn) trainRepository.des else trainRepository.org
    val destination = if (isReturn) trainRepository.org else trainRepository.des
    /**
     * Converts a yyyy-MM-dd date into weekday, day, short month and year.
     */
    val departDate = DateHelper.convertDateFormat(
        if (isReturn) trainRepository.returnDate else trainRepository.departDate,
        "yyyy-MM-dd",
        "EEEE, d MMM yyyy"
    )
    val departDuration = DateHelper.calculateTimeDifference(
        DateHelper.parseDate(trainSchedule.timeDepart, "yyyy-MM-dd HH:mm"),
        DateHelper.parseDate(trainSchedule.timeArrive, "yyyy-MM-dd HH:mm")
    )
    val departTime =
        readableTimeFormat.format(DateHelper.parseDate(trainSchedule.timeDepart, "yyyy-MM-dd HH:mm"))
    val arrivalTime =
        readableTimeFormat.format(DateHelper.parseDate(trainSchedule.timeArrive, "yyyy-MM-dd HH:mm"))
    val departDateNoYear =
        DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(trainSchedule.timeDepart, "yyyy-MM-dd HH:mm"))
    val arrivalDateNoYear =
        DateHelper.dateFormatViewNoYear.format(DateHelper.parseDate(trainSchedule.timeArrive, "yyyy-MM-dd HH:mm"))
    /**
     * Each fare times its passenger count. For example, 2 adults at 150000 give 300000, and with 1
     * infant at 0, totalPrice is also 300000 before toRupiah formatting.
     */
    private val _priceAdult = adult * trainSchedule.fare.priceAdt.toInt()
    private val _priceInfant = infant * trainSchedule.fare.priceInf.toInt()
    val priceAdult = _priceAdult.toRupiah()
    val priceInf = _priceInfant.toRupiah()
    val totalPrice = (_priceAdult + _priceInfant).toRupiah()


}
