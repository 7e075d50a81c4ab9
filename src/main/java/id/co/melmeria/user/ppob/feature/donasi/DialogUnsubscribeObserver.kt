/*
 * Turns each emission of a Unit signal into a yes/no alert. Unsubscribe on the view model runs
 * only from the positive action, so dismissing the alert changes nothing.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import org.jetbrains.anko.AnkoContext

/**
 * Asks before stopping the daily sedekah; yes unsubscribes.
 */
internal class DialogUnsubscribeObserver(
    private val view: View,
    ui: AnkoContext<*>,
    private val donasiUI: DonasiUI
) : Observer<Unit?> {
    override fun onChanged(t: Unit?) {
        // The context is read from the view at each emission rather than stored.
        val context = view.context
        context.showAppCompatAlertAction(
            message = context.getString(R.string.donasi_unsubscribe_confirm),
            positiveAction = { donasiUI.viewModel.unsubscribe() }
        )
    }
}
