/*
 * Holds the fields of a mentor request; Gson writes mobilePhoneNumber under the JSON key
 * "username".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * kkm and changeReason default to empty strings, so callers may leave them out.
 */
data class InputMentorData(
        @SerializedName("username") val mobilePhoneNumber:String,
        val token:String,
        val clientId:String,
        val mentorMobileNumber:String,
        val kkm:String="",
        val changeReason:String="")
