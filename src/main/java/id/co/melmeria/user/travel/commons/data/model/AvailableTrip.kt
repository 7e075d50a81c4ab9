/*
 * Holds one available trip as an immutable data class: its constructor properties feed the
 * generated equals, hashCode, copy and componentN functions, while toString is written out by
 * hand. Implementing Serializable lets instances go through Java object serialization, which
 * succeeds at runtime only if every nested value, such as the lists and the CategoryDetails and
 * BoConfig objects, can itself be serialized.
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

/**
 * Every property is a non-null val, so code that builds an instance must supply all fields.
 * Generated equality compares all of them, so two trips with the same id but different
 * availableSeats are not equal.
 */
data class AvailableTrip(
    val id: String,
    val travels: String,
    val vehicleType: String,
    val busType: String,
    val busTypeId: Int,
    val operator: Int,
    val routeId: String,
    val doj: String,
    val departureTime: Int,
    val arrivalTime: Int,
    val boardingTimes: List<BoardDropTimes>,
    val droppingTimes: List<BoardDropTimes>,
    val availableSeats: Int,
    val fares: List<Float>,
    val fareDetails: List<FareDetails>,
    val cancellationPolicy: String,
    val partialCancellationAllowed: Boolean,
    val idProofRequired: Boolean,
    val mTicketEnabled: Boolean,
    val currencyType: String,
    val mandatoryFieldsRequiredForBookingSet: List<String>,
    val useConfiguredMandatoryFields: Boolean,
    val liveTrackingAvailable: Boolean,
    val zeroCancellationTime: Int,
    val tatkalTime: Int,
    val categoryDetails: CategoryDetails,
    val seatLayoutDisabled: Boolean,
    val quickBookingEnabled: Boolean,
    val leftHandDrive: Boolean,
    val eitherOneMandatoryIdType: List<MandatoryIdType>,
    val allMandatoryIdType: List<MandatoryIdType>,
    val additionalPassengerPreferenceEnabled: Boolean,
    val boardingDroppingEnabled: Boolean,
    val source: Int,
    val destination: Int,
    val exactSearch: Boolean,
    val boAccount: Int,
    val boConfig: BoConfig,
    val busAmenities: List<String>,
    val fareFacilitiesDetail: List<FareFacilitiesDetail>,
    val ac: Boolean,
    val nonAC: Boolean,
    val seater: Boolean,
    val sleeper: Boolean,
    val AC: Boolean,
) : Serializable {

    // Replaces the generated string form with an explicit one that names each property in
    // declaration order. A property added to the constructor will not appear here unless it is
    // also added to this template.
    override fun toString(): String {
        // Nested objects and lists are rendered through their own toString, so the output depends
        // on how those types format themselves.
        return "AvailableTrip(id=$id, travels=$travels, vehicleType=$vehicleType, busType=$busType, busTypeId=$busTypeId, operator=$operator, routeId=$routeId, doj=$doj, departureTime=$departureTime, arrivalTime=$arrivalTime, boardingTimes=$boardingTimes, droppingTimes=$droppingTimes, availableSeats=$availableSeats, fares=$fares, fareDetails=$fareDetails, cancellationPolicy=$cancellationPolicy, partialCancellationAllowed=$partialCancellationAllowed, idProofRequired=$idProofRequired, mTicketEnabled=$mTicketEnabled, currencyType=$currencyType, mandatoryFieldsRequiredForBookingSet=$mandatoryFieldsRequiredForBookingSet, useConfiguredMandatoryFields=$useConfiguredMandatoryFields, liveTrackingAvailable=$liveTrackingAvailable, zeroCancellationTime=$zeroCancellationTime, tatkalTime=$tatkalTime, categoryDetails=$categoryDetails, seatLayoutDisabled=$seatLayoutDisabled, quickBookingEnabled=$quickBookingEnabled, leftHandDrive=$leftHandDrive, eitherOneMandatoryIdType=$eitherOneMandatoryIdType, allMandatoryIdType=$allMandatoryIdType, additionalPassengerPreferenceEnabled=$additionalPassengerPreferenceEnabled, boardingDroppingEnabled=$boardingDroppingEnabled, source=$source, destination=$destination, exactSearch=$exactSearch, boAccount=$boAccount, boConfig=$boConfig, busAmenities=$busAmenities, fareFacilitiesDetail=$fareFacilitiesDetail, ac=$ac, nonAC=$nonAC, seater=$seater, sleeper=$sleeper, AC=$AC)"
    }
}
