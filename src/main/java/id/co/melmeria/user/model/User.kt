package id.co.melmeria.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The signed-in (or signing-up) user, kept in storage as JSON and passed between screens as a
 * Parcelable. Only mobile is required; every other field stays null until the server or a form
 * fills it. googleId/facebookId are set when the user came in through that sign-in.
 */
@Parcelize
data class User(
    val mobile: String,
    val token: String? = null,
    val status: Status? = null,
    val email: String? = null,
    val fullName: String? = null,
    val birthDate: Date? = null,
    val userId: String? = null,
    val accountNumber: String? = null,
    val userType: String? = null,
    val needOTP: Boolean? = null,
    val isLocked: Boolean? = null,
    val isVerified: Boolean? = null,
    val verifiedEmail: Boolean = false,
    val googleId: String? = null,
    val facebookId: String? = null,
    val securityQuestionId: Int? = null,
    val securityAnswer: String? = null,
    val notEmptySecurityQuestionAndAnswer: Boolean? = null,
    val referralCode: String? = null,
    val address: String? = null,
    val pictureUrl: String? = null,
    val chatEmail: String? = null,
    val chatPassword: String? = null,
    val nip: String? = null,
    val communityId: String? = null
) : Parcelable {
    fun isNotEmptySecurityQuestionAndAnswer(): Boolean? = notEmptySecurityQuestionAndAnswer
}
