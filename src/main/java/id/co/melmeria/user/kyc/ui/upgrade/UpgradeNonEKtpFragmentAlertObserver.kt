/*
 * Shows an alert on each change of the observed value, which is read as a nullable pair of body
 * text and deep link; the positive action opens that link from the fragment, and the negative
 * action does nothing.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import androidx.lifecycle.Observer
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.openDeepLink

class UpgradeNonEKtpFragmentAlertObserver<T>(val fragment: UpgradeNonEKtpFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // A null pair gives an empty body, and a null second part makes the positive action open
        // nothing.
        val second = t as Pair<String?, String?>?
        fragment.requireContext().showAppCompatAlertAction(
            body = second?.first ?: "",
            positiveText = "LiveChat",
            positiveButton = "Perbaiki",
            positiveAction = {
                second?.second?.let { it1 ->
                    fragment.openDeepLink(
                        deepLink = it1,
                        label = "LiveChat",
                        isChooseApplication = false
                    )
                }
            },
            negativeAction = UpgradeNonEKtpFragmentEmptyAction
        )
    }
}
