/*
 * Gson body sending a birth date string, token and client id, with the phone number under the key
 * username.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

import id.co.melmeria.util.ext.dobFormat

import java.util.Date

data class ValidateDobData(
        @SerializedName("username")
        val mobilePhoneNumber: String,
        val birthDate: String,
        val token: String,
        private val clientId: String
) {
        /**
         * Accepts a Date and turns it into the birthDate string with dobFormat, so callers need
         * not format it themselves.
         */
        constructor(
                mobilePhoneNumber: String,
                birthDate: Date,
                token: String,
                clientId: String
        ) : this(mobilePhoneNumber, token = token, birthDate = dobFormat.format(birthDate), clientId = clientId)
}
