/*
 * Parcelable name and username pair; @Parcelize generates the code that writes and reads the
 * parcel.
 */
package id.co.melmeria.user.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NarobilMember(
    val name: String,
    val username: String
) : Parcelable
