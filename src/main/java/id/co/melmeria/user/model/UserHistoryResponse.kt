package id.co.melmeria.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A list of earlier entries of the user (labelled values) shown after a transaction.
 */
data class UserHistoryResponse(val data: List<UserHistoryItem> = emptyList()) {
    @Parcelize
    data class UserHistoryItem(val title: String? = null, val value: String? = null) : Parcelable
}
