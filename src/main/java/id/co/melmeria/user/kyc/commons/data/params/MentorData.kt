/*
 * Gson request parameters: cmd, hp, and search sent under key cari.
 */
package id.co.melmeria.user.kyc.commons.data.params

import com.google.gson.annotations.SerializedName

data class MentorData(val cmd: String, @SerializedName("cari")val search:String, val hp:String)
