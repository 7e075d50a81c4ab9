/*
 * Bundles a purchase's recipient, denomination and source of funds with the inquiry's id, receipt
 * and amount.
 */
package id.co.melmeria.user.ppob.commons.data.model

import id.co.melmeria.user.model.SOF

data class InquiryPurchaseModel(
    val recipient: String,
    val denomModel: DenomModel,
    val titleRes: Int,
    val receipt: String,
    val inquiryId: String,
    val amount: Long,
    val sof: SOF
)
