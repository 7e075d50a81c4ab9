/*
 * Parcelable holder whose fields all have defaults, so QrResponse() builds an empty instance.
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrResponse(
        val merchantName: String = "",
        val amount: Long = 0,
        val refNo: String? = "",
        val receipt: String? = "",
) : Parcelable
