package id.co.melmeria.user.ui.transactionhistory

/**
 * Splits on every single space, so repeated spaces give empty strings, e.g. "a  b" becomes [a, "",
 * b].
 */
fun String.toEnterSpace(): List<String> {
    return this.split(' ')
}
