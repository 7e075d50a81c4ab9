/*
 * Fixed set of two constants, DONASI and ASURANSI, with no fields or methods.
 */
package id.co.melmeria.user.ppob.commons.data.model

enum class BannerType {
    DONASI,
    ASURANSI
}
