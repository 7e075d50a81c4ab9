/*
 * Holds an amount, a fee and a total as plain Int values.
 */
package id.co.melmeria.user.ppob.commons.data.model

data class PesantrenDenomModel(
    val amount: Int, val fee: Int, val total: Int
)
