/*
 * Keys that name each calculation result sent to the result page.
 */
@file:JvmName("KalkulatorZakatFormViewModelKt")

package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

const val ZAKAT_TYPE = "zakat_type"
const val IS_ELIGIBLE = "is_eligible"
const val AMOUNT_TO_PAID = "amount_to_paid"
