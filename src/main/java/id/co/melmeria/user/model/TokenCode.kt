package id.co.melmeria.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A one-time code issued by the server (payment code, cash-withdrawal token), handed back from
 * the PIN screen as its result.
 */
@Parcelize
data class TokenCode(val code: String) : Parcelable
