/*
 * Enumerates the issuers an EmoneyCard can carry, including an UNKNOWN value.
 */
package id.co.melmeria.user.api.model

enum class EmoneyIssuer {
    BNI, MANDIRI, BCA, BRI, UNKNOWN
}
