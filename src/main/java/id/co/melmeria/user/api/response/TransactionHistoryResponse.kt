/*
 * Holds one page of transaction history: the items plus paging data such as page index, size,
 * totals and first/last flags.
 */
package id.co.melmeria.user.api.response

data class TransactionHistoryResponse(
		val content: List<TransactionHistory>,
		val pageable: Pageable,
		val last: Boolean,
		val totalPages: Int,
		val totalElements: Int,
		val first: Boolean,
		val numberOfElements: Int?,
		val size: Int,
		val number: Int
)
