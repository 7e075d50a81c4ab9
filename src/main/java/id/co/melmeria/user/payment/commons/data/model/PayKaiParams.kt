/*
 * Carries a train payment request like the flight one, but with trainBookingInfo in place of
 * flight booking info.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * When serialized with Gson, mobilePhoneNumber is written as "username" and pin as "password".
 */
data class PayKaiParams(@SerializedName("username") val mobilePhoneNumber: String,
                        @SerializedName("password") val pin: String,
                        val amount: Long,
                        val token: String,
                        val trainBookingInfo: TrainBookingInfo,
                        val clientId: String)
