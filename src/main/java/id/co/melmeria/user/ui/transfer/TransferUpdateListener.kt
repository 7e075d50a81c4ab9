/*
 * Callbacks for pushing transfer enable state, balance and chosen recipient to an implementer.
 */
package id.co.melmeria.user.ui.transfer

interface TransferUpdateListener {

    fun onTransferStateUpdate(isEnable: Boolean)

    fun onBalanceUpdate(balance: Long)

    fun setRecipient(recipient: String)
}
