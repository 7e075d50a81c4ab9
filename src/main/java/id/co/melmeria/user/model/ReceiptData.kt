/*
 * Parcelable bundle of receipt values where only the first four fields are required; the rest
 * default to null, except processingCode (1) and sof (EMONEY).
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * fee is nullable, so an absent fee stays distinct from a fee of zero.
 */
@Parcelize
data class ReceiptData(
    val productCode: String,
    val recipient: String,
    val amount: Long,
    val transactionType: String,
    val processingCode: Int = 1,
    val title: String? = null,
    val recipientTitle: Int? = null,
    val iconUrl: String? = null,
    val header: String? = null,
    val data: String? = null,
    val amountTitle: String? = null,
    val inquiryId: String? = null,
    val buttonLabel: String? = null,
    val category: String? = null,
    val sof: SOF = SOF.EMONEY,
    val fee: Long? = null
) : Parcelable
