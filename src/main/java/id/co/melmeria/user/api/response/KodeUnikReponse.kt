/*
 * Holds a response that carries the code and message from BaseResponse, plus one uniqCode record
 * with its bank account, expiry and status.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

/**
 * All fields except fillForm are Strings, so amount and expireDate must be parsed before any
 * arithmetic or date handling.
 */
data class KodeUnikReponse(
    override val responseCode: String,
    override val responseMessage: String,
    val kodeuniq_id:String,
    val uniqCode:String,
    val amount:String,
    val bank:String,
    val bankName:String,
    val accountNumber:String,
    val accountName:String,
    val expireDate:String,
    val createdAt:String,
    val statusLabel:String,
    val color:String,
    val fillForm:Int,
    val status:String
) : BaseResponse()
