/*
 * Defines the Intent extra keys shared by the travel screens; each is prefixed with the travel
 * package name except EXTRA_IS_RETURN, which uses a bare key.
 */
package id.co.melmeria.user.travel.commons

const val EXTRA_TRIP = "id.co.melmeria.user.travel.trip"

const val EXTRA_STATION = "id.co.melmeria.user.travel.station"

const val EXTRA_CITY = "id.co.melmeria.user.travel.city"

const val EXTRA_PASSENGER_INFO = "id.co.melmeria.user.travel.passengerInfo"

const val EXTRA_DATA = "id.co.melmeria.user.travel.data"

const val EXTRA_ORIGIN = "id.co.melmeria.user.travel.origin"

const val EXTRA_DESTINATION = "id.co.melmeria.user.travel.destination"

const val EXTRA_METHOD = "id.co.melmeria.user.travel.method"

const val EXTRA_RESULT = "id.co.melmeria.user.travel.result"

const val EXTRA_INDEX = "id.co.melmeria.user.travel.index"

const val EXTRA_IS_RETURN = "is_return"

const val EXTRA_ITEMS = "id.co.melmeria.user.travel.items"
