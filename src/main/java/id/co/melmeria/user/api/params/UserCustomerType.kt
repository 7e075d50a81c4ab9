/*
 * Sends the customer type under "customer_type" along with the clientId.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * refferalCode is written under "community_id" and is an empty string unless a caller passes
 * another value.
 */
data class UserCustomerType(
    @SerializedName("customer_type") val customerType: String,
    private val clientId: String,
    @SerializedName("community_id")
    val refferalCode: String? = ""
)
