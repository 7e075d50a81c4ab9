/*
 * Bundles a purchase's recipient, chosen denomination and source of funds.
 */
package id.co.melmeria.user.ppob.commons.data.model

import id.co.melmeria.user.model.SOF

data class PurchaseModel(
    val recipient: String,
    val denomModel: DenomModel,
    val sof: SOF
)
