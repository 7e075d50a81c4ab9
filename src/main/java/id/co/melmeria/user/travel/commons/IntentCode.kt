/*
 * Holds string key names in a companion object, so callers read them as IntentCode.NAME without
 * creating an instance. The code that stores a value and the code that reads it back must use the
 * same entry, since only the string text identifies the value.
 */
package id.co.melmeria.user.travel.commons

class IntentCode {
    /**
     * Every entry is a var, so assigning a new string at runtime changes the key for all later
     * readers and writers, while values already stored under the old text stay under it.
     */
    companion object{
        var TITLE = "title"
        var FULL_NAME = "full_name"
        var PHONE_NUMBER = "phone_number"
        var IDENTITY_NUMBER = "identity_number"
        var BIRTHDATE = "birth_date"
        var EMAIL = "email"
        var OPTION_FROM = "option_from"
        var OPTION_VALUE = "option_value"
        var OPTION_SELECTED_ID = "selected_option_id"
        var OPTION_SELECTED_NAME = "selected_option_name"
        var PASSENGER_INDEX = "passenger_index"
        var PASSENGER_ID = "passenger_id"
        var PASSENGER_TITLE = "passenger_title"
        var PASSENGER_HEADER_TITLE = "passenger_header_title"
        var PASSENGER_FIRSNAME = "passenger_firstname"
        var PASSENGER_LASTNAME = "passenger_lastname"
        var PASSENGER_BIRTHDATE = "passenger_birthdate"
        var PASSENGER_EMAIl = "passenger_email"
        var PASSENGER_ADDRESS = "passenger_address"
        var PASSENGER_PHONENUMBER = "passenger_phonenumber"
        var PASSENGER_IDENTITYTYPE = "passenger_identitytype"
        var PASSENGER_IDENTITYNUMBER = "passenger_identitynumber"
        var PASSENGER_USERNAME = "passenger_username"
        var PASSENGER_TYPE = "passenger_type"
        var PASSENGER_ID_EXPIRY = "passenger_id_expiry"
        /**
         * Here and on the next entry, the string text differs from the property name. Renaming the
         * property keeps callers matched, but editing the text changes which stored entry is
         * found.
         */
        var PASSENGER_ISSUING_COUNTRY = "passenger_id_publish"
        var PASSENGER_NATIONALITY = "passenger_citizenship"
        var ID = "id"
        var TYPE = "type"
        var CITY_ARRIVAL = "cityArrival"
        var CITY_DEPARTURE = "cityDeparture"
        var CODE = "code"
        var NAME = "name"
        var CITY = "city"
        var COUNTRY_CODE = "country_code"
        var IS_ROUND_TRIP = "is_round_trip"
        var IS_RETURN ="is_return"
        var TYPE_RETURN ="type_return"
        var TIME_LEFT ="time_left"
        var IS_CHANGE_DATA ="is_change_data"
        var IS_ADD_DATA ="is_add_data"
        var IS_FILL_DATA ="is_fill_data"
        /**
         * These two values drop the "is_" prefix their names carry. Only the text counts when keys
         * are matched.
         */
        var IS_SINGLETRIP_FRAGMENT ="single_fragment"
        var IS_ROUNDTRIP_FRAGMENT ="round_fragment"
        var DATE_OF_DEPARTURE ="date_of_departure"
        var DATE_OF_RETURN ="date_of_return"
        var FROM_BOOKING ="from_booking"
        var IS_CALENDAR_FLIGHT ="is_calendar_flight"
        var IS_SEARCH_ARRIVAL ="is_search_arrival"
    }
}
