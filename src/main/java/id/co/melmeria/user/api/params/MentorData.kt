/*
 * Holds a command, search text sent as cari, and hp.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class MentorData (
    val cmd: String,
    @SerializedName("cari")
    val search: String,
    val hp: String
)
