/*
 * Enumerates the kinds a QRIS payment can be classed as.
 */
package id.co.melmeria.user.payment.commons.data.model

enum class QrisPaymentType {
	OPEN, CLOSED, UNDEFINED
}
