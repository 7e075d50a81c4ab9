/*
 * Four optional string fields, each null unless set.
 */
package id.co.melmeria.user.kyc.commons.data.response

data class ErrorParam(
    val fullName: String? = null,
    val birthDate: String? = null,
    val motherName: String? = null,
    val nik: String? = null,

)
