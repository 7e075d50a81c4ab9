/*
 * Holds one linkage inquiry record that does not extend BaseResponse.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName

data class LinkageInquiryData(
    val id: String,
    val client: String,
    @SerializedName("partner_ref") val partnerRef: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    val name: String,
    val image: String?
)
