package id.co.melmeria.user.auth.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server's message about the device request id; isActiveDevice tells whether the device
 * concerned is this one.
 */
@Parcelize
data class MessageResponse(
    val message: String,
    val id: String,
    val isActiveDevice: Boolean = false
) : Parcelable
