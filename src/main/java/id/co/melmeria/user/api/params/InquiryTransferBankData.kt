/*
 * Groups the parameters of a bank transfer inquiry into one request; Gson writes mobilePhoneNumber
 * under the key "username".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * The private clientId is still serialized, because Gson reads fields whatever their Kotlin
 * visibility.
 */
data class InquiryTransferBankData(@SerializedName("username") val mobilePhoneNumber:String,
                                   val bankAccountNumber:String,
                                   val bankCode: String,
                                   val bankName: String, val amount: Long,
                                   val note:String, val token:String, private val clientId:String)
