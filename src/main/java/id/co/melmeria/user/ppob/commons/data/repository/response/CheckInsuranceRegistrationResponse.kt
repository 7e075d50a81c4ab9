/*
 * Result of an insurance registration check, beside the response code and message: Gson maps the
 * keys max_policies, form_fields and term_conditions to maxPolicies, formFields and tnc, all
 * nullable.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.ppob.feature.asuransi.form.FormModel

data class CheckInsuranceRegistrationResponse(
    override val responseCode: String,
    override val responseMessage: String,
    @SerializedName("max_policies")
    val maxPolicies: Int?,
    @SerializedName("form_fields")
    val formFields: List<FormModel>?,
    @SerializedName("term_conditions")
    val tnc: String?
) : BaseResponse()
