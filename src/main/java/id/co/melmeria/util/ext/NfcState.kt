/*
 * Outcome of an NFC check: no adapter, adapter disabled, or adapter enabled.
 */
package id.co.melmeria.util.ext

enum class NfcState {
    NO_NFC, NFC_OFF, NFC_ON
}
