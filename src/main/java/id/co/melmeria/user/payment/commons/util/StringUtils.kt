package id.co.melmeria.user.payment.commons.util

// Drops everything from the first ':' onwards.
fun String.cleanRecipient(): String {
    var recipient = this

    // Without a colon the string is returned unchanged; "abc:def" becomes "abc".
    if (recipient.contains(':')) {
        recipient = recipient.substring(0, recipient.indexOf(':'))
    }

    return recipient
}
