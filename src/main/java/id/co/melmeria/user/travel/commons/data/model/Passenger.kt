/*
 * Mutable, Serializable record of one traveller's details, with every field defaulted so an
 * instance can be built empty and filled in later; identityType starts as "KTP".
 */
package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

data class Passenger(
    var id: Int = 0,
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var email: String? = null,
    var address: String? = null,
    var phoneNumber: String? = null,
    var identityType: String? = "KTP",
    var identityNumber: String? = null,
    var username: String? = null,
    var isActive: Boolean = false,
    var type: String? = null,
    var nationality: String? = null,
    var issuingCountry: String? = null,
    var expiry: String? = null
) : Serializable {
    /**
     * Nulls become empty strings: firstName "Ana" with no lastName gives "Ana " with a trailing
     * space, and an empty passenger gives " ".
     */
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}"

    /**
     * Text output shows only fullName, not the generated data-class field list.
     */
    override fun toString(): String {
        return fullName
    }
}
