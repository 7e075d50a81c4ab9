/*
 * Carries a flight payment request: the amount as a Long, the token, booking info and client id.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * When serialized with Gson, mobilePhoneNumber is written as "username" and pin as "password".
 */
data class PayFlightParams(@SerializedName("username") val mobilePhoneNumber: String,
                           @SerializedName("password") val pin: String,
                           val amount: Long,
                           val token: String,
                           val flightBookingInfo: FlightBookingInfo,
                           val clientId: String)
