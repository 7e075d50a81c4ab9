/*
 * Holds the reply to a bank transfer inquiry: the response code and message required by
 * BaseResponse, plus the recipient account, amount, fee, balance and token.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

/**
 * Gson fills mobilePhoneNumber from the JSON key "username", and clientId is private, so code
 * outside this class cannot read it.
 */
data class InquiryTransferBankResponse(
    override val responseMessage: String,
    override val responseCode: String,
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val bankAccountName:String,
    val bankAccountNumber:String?,
    val bankName:String,
    val bankCode:String,
    val amount:Long,
    val note:String?,
    val inquiryId:String?,
    val token:String,
    val balance:Long,
    val fee:Long,
    val referenceNumber:String?,
    private val clientId:String
) : BaseResponse()
