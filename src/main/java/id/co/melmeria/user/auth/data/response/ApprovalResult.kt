package id.co.melmeria.user.auth.data.response

import android.os.Parcelable
import id.co.melmeria.user.model.User
import kotlinx.parcelize.Parcelize

/**
 * The next login step: its type, whether the OTP goes by SMS (else by another channel), where it
 * was sent, and the user being logged in.
 */
@Parcelize
data class ApprovalResult(
    val type: ApprovalType,
    val isSms: Boolean = true,
    val destination: String? = null,
    val user: User? = null
) : Parcelable
