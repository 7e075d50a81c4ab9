/*
 * Constant string keys for the P2P, bank and overseas transfer kinds.
 */
package id.co.melmeria.user.ui.transfer

object TransferKey {
    const val P2P = "trf_p2p"
    const val BANK = "trf_bank"
    const val OVERSEAS = "trf_overseas"
}
