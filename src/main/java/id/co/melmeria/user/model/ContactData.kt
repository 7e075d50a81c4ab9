package id.co.melmeria.user.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact picked from the phone book: its photo, display name and the chosen number.
 */
@Parcelize
data class ContactData(
    val photoUri: Uri,
    val name: String,
    val phoneNumber: String
) : Parcelable
