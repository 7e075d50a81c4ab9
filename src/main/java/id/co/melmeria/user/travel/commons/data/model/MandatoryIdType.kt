/*
 * Names a required identification type together with its data type string.
 */
package id.co.melmeria.user.travel.commons.data.model

data class MandatoryIdType(
        val name: String,
        val dataType: String
)
