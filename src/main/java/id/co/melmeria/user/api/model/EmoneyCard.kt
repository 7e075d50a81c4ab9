/*
 * Holds an e-money card's number, balance and issuer.
 */
package id.co.melmeria.user.api.model

data class EmoneyCard(
    val cardNumber: String,
    val balance: Long,
    val cardIssuer: EmoneyIssuer
) {
    /**
     * Computed once when the card is built, e.g. "12345678" becomes "1234-5678".
     */
    val formattedCardNumber = cardNumber.formatCardNumber()
}
