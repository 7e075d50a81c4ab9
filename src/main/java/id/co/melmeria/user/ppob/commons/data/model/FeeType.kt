/*
 * Fee kinds that DenomModel.feeTypeEnum maps from its raw feeType text.
 */
package id.co.melmeria.user.ppob.commons.data.model

enum class FeeType {
    FIX,
    PERCENTAGE
}
