/*
 * Central store of the app's fixed values: trip direction and product tags, passenger, gender and
 * trip-kind codes, date and time patterns, sort and filter labels in Indonesian, booking status
 * codes, request defaults and relative URL paths. Everything sits in a companion object, so
 * callers read Constant.X without making an instance. The const values are inlined into callers at
 * compile time. The list values are built once, when the companion is first used. Several values
 * repeat on purpose. The LIST_SORT entries equal the SORT_ consts, and the FILTER_DATA lists equal
 * the FILTER_ labels, so a picked list item can be matched against a const by string equality.
 * Changing one copy without the other breaks that match.
 */
package id.co.melmeria.user.travel.commons.util

class Constant {

    companion object {

        const val TYPE_GO = "GO"
        /**
         * The return-trip tag is "PULANG", not a pair of "GO", and it differs from TYPE_BACK, so
         * the two never compare equal.
         */
        const val TYPE_RETURN = "PULANG"

        const val TYPE_TRAIN = "TRAIN"
        const val TYPE_FLIGHT = "FLIGHT"
        const val TYPE_HOTEL = "HOTEL"

        const val TYPE_FARE_RETRIEVE_DEPARTURE = "departure"
        const val TYPE_BACK = "BACK"

        /**
         * Same value as INDONESIA_ID.
         */
        const val GLOBAL_ID = "ID"

        /**
         * Same strings and order as the SORT_ consts below, so an entry chosen from this list
         * equals one of them.
         */
        val LIST_SORT = listOf(
            "Berangkat Paling Awal",
            "Berangkat Paling Akhir",
            "Tiba Paling Awal",
            "Tiba Paling Akhir",
            "Harga Terendah",
            "Harga Tertinggi"
        )
        const val SORT_FIRST_DEPART = "Berangkat Paling Awal"
        const val SORT_LAST_DEPART = "Berangkat Paling Akhir"
        const val SORT_FIRST_ARRIVE = "Tiba Paling Awal"
        const val SORT_LAST_ARRIVE = "Tiba Paling Akhir"
        const val SORT_LOWEST_PRICE = "Harga Terendah"
        const val SORT_HIGHEST_PRICE = "Harga Tertinggi"

        const val IS_ADULT = "ADULT"
        const val IS_CHILD = "CHILD"
        const val IS_INFANT = "INFANT"

        /**
         * "O" and "R" are one-letter codes and are distinct from the ROUNDTRIP label, so "R" never
         * equals ROUNDTRIP.
         */
        const val ONE_WAY = "O"
        const val ROUND_TRIP = "R"
        const val ROUNDTRIP = "PERGI-PULANG"

        const val GENDER_MALE = "MALE"
        const val GENDER_FEMALE = "FEMALE"

        /**
         * Pattern letters follow the Java date format syntax; MMM and EEEE produce
         * locale-dependent month and weekday names, so parsing with them needs a matching locale.
         */
        const val DATE_FORMAT_SERVER = "dd-MMM-yyyy"
        const val DATE_FORMAT_SERVER_SLASH = "dd/MM/yyyy"
        const val TIME_FORMAT_SERVER = "HH:mm"

        const val DATE_FORMAT_VIEW = "EEEE, d MMM yyyy"
        const val DATE_FORMAT_VIEW_NO_YEAR = "EEEE, d MMM"
        const val DATE_FORMAT_VIEW_DAY_AND_MONTH = "d MMM"
        const val DATE_FORMAT_INFO = "dd MMM yyyy"

        const val DATE_TIME_FORMAT_SERVER_SECOND = "dd/MM/yyyy HH:mm:ss"
        const val DATE_TIME_FORMAT_SERVER = "dd-MMM-yyyy HH:mm"
        const val DATE_TIME_FORMAT_SCHEDULE = "yyyy-MM-dd HH:mm"

        const val SQL_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        const val OPTION_TITLE = "title"
        const val OPTION_TITLE_CHILD = "title_child"
        const val OPTION_KTP = "ktp"

        const val COPY_TEXT = "copyText"

        const val INDONESIA = "Indonesia"
        const val LOCALE_INDONESIA = "in"
        const val LOCALE_ENGLISH = "en"
        const val INDONESIA_ID = "ID"

        const val ZONE_ASIA_JAKARTA = "Asia/Jakarta"
        const val PRODUCT_CODE_KAI = "KAI"

        const val DEEPLINK_PAYMENT_CONFIRMATION = "treni://confirmation"

        const val DEFAULT_REQUEST_TIMEOUT = 30000
        const val DEFAULT_REQUEST_MAX_RETRY = 3

        const val BEFORE_BOOKING = "before_booking"
        const val AFTER_BOOKING = "after_booking"

        const val HISTORY_BOOKING = "history_booking"
        /**
         * Booking status codes are kept as strings, so they match only string codes; two different
         * codes share the banned meaning.
         */
        const val BANNED_BOOKING = "7002"
        const val BANNED_BOOKING2 = "7003"
        const val FAILED_BOOKING = "7001"

        /**
         * Holds the same value as the private FILTER_CLASS_BUSINESS.
         */
        const val CLASS_BUSINESS = "BUSINESS"

        /**
         * Visible only inside Constant and used just to build the class filter lists.
         */
        private const val FILTER_CLASS_EXECUTIVE = "EXECUTIVE"
        private const val FILTER_CLASS_ECONOMY = "ECONOMY"
        private const val FILTER_CLASS_BUSINESS = "BUSINESS"
        private const val FILTER_CLASS_FIRST_CLASS = "FIRSTCLASS"
        /**
         * List order sets the display order; the flight list puts FIRSTCLASS where the train list
         * has EXECUTIVE.
         */
        val FILTER_DATA_CLASS = listOf(FILTER_CLASS_ECONOMY, FILTER_CLASS_EXECUTIVE, FILTER_CLASS_BUSINESS)
        val FILTER_DATA_CLASS_FLIGHT = listOf(FILTER_CLASS_ECONOMY, FILTER_CLASS_FIRST_CLASS, FILTER_CLASS_BUSINESS)
        /**
         * Order lines up with TIME_MORNING, TIME_DAY, TIME_NOON and TIME_NIGHT, so Siang pairs
         * with 10:01 to 14:00 and Sore with 14:01 to 18:00.
         */
        val FILTER_DATA_TIME = listOf("Pagi", "Siang", "Sore", "Malam")
        val FILTER_DATA_TRANSIT = listOf("Langsung", "Transit")
        val FILTER_DATA_TRANSIT_FLIGHT = listOf("Langsung", "1 Transit", ">2 Transit")

        /**
         * Distinct Int codes 1 to 3 for the three filter kinds.
         */
        const val FILTER_TYPE_CLASS = 1
        const val FILTER_TYPE_TIME = 2
        const val FILTER_TYPE_TRANSIT = 3

        const val FILTER_CLASS = "Jenis Kelas"
        const val FILTER_TIME = "Waktu"
        const val FILTER_TRANSIT = "Transit"
        const val FILTER_TIME_MORNING = "Pagi"
        const val FILTER_TIME_NOON = "Sore"
        const val FILTER_TIME_DAY = "Siang"
        const val FILTER_TIME_NIGHT = "Malam"

        const val FILTER_TRAIN_NAME = "Nama Kereta"

        const val FILTER_BUS_NAME = "Operator Bus"
        const val FILTER_BUS_TYPE = "Jenis Bus"
        const val FILTER_BUS_DEPART_TERMINAL = "Tempat Naik"
        const val FILTER_BUS_DESTINATION_TERMINAL = "Tempat Turun"

        /**
         * Each value is "start,end" split by a comma, and each range starts one minute after the
         * previous one ends, for example 10:00 then 10:01.
         */
        val TIME_MORNING = "00:00,10:00"
        val TIME_DAY = "10:01,14:00"
        val TIME_NOON = "14:01,18:00"
        val TIME_NIGHT = "18:01,23:59"

        /**
         * Equal to the FILTER_DATA_TRANSIT_FLIGHT entries in the same order.
         */
        const val FILTER_DIRECT = "Langsung"
        const val FILTER_ONE_TRANSIT = "1 Transit"
        const val FILTER_TWO_TRANSIT = ">2 Transit"

        /**
         * Relative paths with no leading slash; the logo path ends in a slash so an icon name can
         * be appended directly.
         */
        const val URL_ADDITIONAL_INFORMATION = "train/informasi"
        const val URL_ADDITIONAL_INFORMATION_BUS = "static/bus-info"
        const val URL_ADDITIONAL_INFORMATION_FLIGHT = "flight/informasi-flight"
        const val URL_AIRPLANE_LOGO = "api/global/img/icon/"

        /**
         * The two class lists are parallel by index, so "Bisnis" sits at the same position as
         * "BUSINESS"; arrayListOf returns a mutable ArrayList shared by every caller.
         */
        val FLIGHT_CLASS_INA = arrayListOf("Ekonomi", "Bisnis", "First Class", "Semua")
        val FLIGHT_CLASS_ENG = arrayListOf("ECONOMY", "BUSINESS", "FIRSTCLASS", "All")
        val FLIGHT_TYPE_TRANSPORT = arrayListOf("Semua", "Kereta Api", "Pesawat", "Hotel")
    }

}
