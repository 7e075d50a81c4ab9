/*
 * Holds one notification as a Parcelable, with Gson mapping the JSON keys onto the renamed
 * properties.
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Notification(
        val id: String,
        val title: String,
        val subject: String,
        val image: String?,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("status_read")
        var status: String,
        @SerializedName("kategori")
        val category: String,
        @SerializedName("actionURL")
        val actionUrl: String?
) : Parcelable {

    /**
     * Recomputed from the mutable status on each access and compared ignoring case, so "read" or
     * "Read" also count.
     */
    val isRead: Boolean get() = status.equals("READ", true)

}
