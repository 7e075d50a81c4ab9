package id.co.melmeria.user.api.response

import android.os.Parcelable
import id.co.melmeria.user.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One entry of the transaction history page. receipt, detail and form are "Label:Value;..." texts;
 * productCategory (e.g. "PLN_pre", "PDAM", "Telkom", "BPJS") decides whether a biller statement
 * is printed under the receipt. isLoadMore marks the placeholder row shown while the next page
 * loads; it is never sent or parcelled.
 */
@Parcelize
data class TransactionHistory(
    val transactionDateTime: String? = null,
    val description: String? = null,
    val isDebit: Boolean? = null,
    val amount: Long = 0L,
    val balanceBefore: Long? = null,
    val balance: Long? = null,
    val invoiceNumber: String? = null,
    var receipt: String? = null,
    val detail: String? = null,
    val form: String? = null,
    val productCategory: String? = null
) : Parcelable {

    @IgnoredOnParcel
    @Transient
    var isLoadMore: Boolean = false

    private fun isCategory(prefix: String) = productCategory?.startsWith(prefix, true) == true

    fun isPLN() = isCategory("PLN")

    fun isTelkom() = isCategory("Telkom")

    fun isBPJS() = isCategory("BPJS")

    fun isPDAM() = isCategory("PDAM")

    fun showSteatment() = isPLN() || isTelkom() || isBPJS() || isPDAM()

    /** The statement printed under a biller receipt; null when there is none. */
    val steatment: Int?
        get() = when {
            isPLN() -> R.string.receipt_pernyataan_pln
            isTelkom() -> R.string.receipt_pernyataan_telkom
            isBPJS() -> R.string.receipt_pernyataan_bpjs
            isPDAM() -> R.string.receipt_pernyataan_pdam
            else -> null
        }
}
