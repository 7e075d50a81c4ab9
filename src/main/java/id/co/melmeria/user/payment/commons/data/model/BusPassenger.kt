/*
 * Mutable passenger record for bus bookings, made Serializable so the object can be written out
 * and read back whole.
 */
package id.co.melmeria.user.payment.commons.data.model

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be filled one field at a time; only
 * nationality starts non-null, as INDONESIA.
 */
data class BusPassenger(
    var address: String? = null,
    var age: Int? = null,
    var email: String? = null,
    var gender: String? = null,
    var idNumber: String? = null,
    var idType: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var primary: String? = null,
    var title: String? = null,
    var nationality: String? = "INDONESIA"
) : Serializable
