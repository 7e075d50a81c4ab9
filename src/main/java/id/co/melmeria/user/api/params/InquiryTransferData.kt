/*
 * Groups the parameters of a transfer inquiry to a receiver string; Gson writes mobilePhoneNumber
 * under the key "username".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * amount is a Long, and the private clientId still appears in Gson output.
 */
data class InquiryTransferData(@SerializedName("username") val mobilePhoneNumber:String,
                               val receiver:String,
                               val amount:Long,
                               val note:String, val token:String, private val clientId:String)
