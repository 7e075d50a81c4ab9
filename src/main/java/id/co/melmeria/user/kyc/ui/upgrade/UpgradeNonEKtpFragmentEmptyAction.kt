/*
 * A callback that does nothing, used as the alert's negative action.
 */
package id.co.melmeria.user.kyc.ui.upgrade

object UpgradeNonEKtpFragmentEmptyAction: () -> Unit {
    override fun invoke() {
    }

}
