/*
 * Maps each transfer kind to the string code held in type.
 */
package id.co.melmeria.user.ui.transfer

enum class TransferType(val type: kotlin.String) {
    P2P("trf_p2p"), BANK("trf_bank"), OVERSEAS("trf_overseas")
}
