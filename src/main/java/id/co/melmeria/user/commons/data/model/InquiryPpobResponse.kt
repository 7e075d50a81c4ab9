package id.co.melmeria.user.commons.data.model

/**
 * A looked-up bill, ready for confirmation: the product, the customer number it is for, the
 * amount to pay, the receipt text ("Label:Value;...") and the inquiry id the payment must quote.
 */
data class InquiryPpobResponse(
    val productCode: String,
    val recipient: String,
    val balance: Long?,
    val referenceNumber: String,
    val amount: Long,
    val receipt: String,
    val productName: String,
    val inquiryId: String
)
