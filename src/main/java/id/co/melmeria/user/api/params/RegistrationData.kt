/*
 * Registration payload holding the birth date as a dobFormat string; the private primary
 * constructor makes outside callers go through the secondary constructors, which take a Date.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName
import id.co.melmeria.util.ext.dobFormat
import java.util.Date

data class RegistrationData private constructor(
    val username: String,
    val mobilePhoneNumber: String,
    val fullName: String,
    val birthDate: String,
    val securityQuestionId: Int,
    val securityAnswer: String,
    val email: String? = null,
    private val clientId: String
) {
    /**
     * Declared in the body rather than the primary constructor, so this key stays out of equals,
     * hashCode, toString and copy.
     */
    @SerializedName("password")
    private val pin: String = ""

    /**
     * Formats birthDate with dobFormat and delegates to the private constructor; email may be
     * omitted and then defaults to null.
     */
    constructor(username: String,
                mobilePhoneNumber: String,
                fullName: String,
                birthDate: Date,
                securityQuestionId: Int,
                securityAnswer: String,
                email: String? = null,
                clientId: String) : this(
        username = username,
        mobilePhoneNumber = mobilePhoneNumber,
        fullName = fullName,
        birthDate = dobFormat.format(birthDate),
        securityQuestionId = securityQuestionId,
        securityAnswer = securityAnswer,
        email = email,
        clientId = clientId
    )

    /**
     * Same as the constructor above with email passed as null; birthDate stays a Date here and is
     * formatted there.
     */
    constructor(username: String,
                mobilePhoneNumber: String,
                fullName: String,
                birthDate: Date,
                securityQuestionId: Int,
                securityAnswer: String,
                clientId: String) : this(
        username = username,
        mobilePhoneNumber = mobilePhoneNumber,
        fullName = fullName,
        birthDate = birthDate,
        securityQuestionId = securityQuestionId,
        securityAnswer = securityAnswer,
        email = null,
        clientId = clientId
    )
}
