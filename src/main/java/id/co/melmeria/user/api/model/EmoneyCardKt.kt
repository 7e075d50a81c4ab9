package id.co.melmeria.user.api.model

// Groups the digits in blocks of four separated by dashes; null gives an empty string.
fun String?.formatCardNumber(): String {
    // A short last block stays as it is: "123456" becomes "1234-56"; empty stays empty.
    return this
        ?.chunked(4)
        ?.joinToString("-")
        .orEmpty()
}
