/*
 * Starts the inquiry: hides the soft keyboard through the owning Activity first, then asks the
 * view model to run it.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.app.Activity
import android.view.View
import id.co.melmeria.user.utils.ext.hideKeyboard
import org.jetbrains.anko.AnkoContext

internal suspend fun telkomUIInquiry(
    anko: AnkoContext<*>,
    ui: TelkomUI,
    ankoUi: AnkoContext<*>,
    it: View
) {
    (anko.owner as Activity).hideKeyboard()
    ui.viewModel.doInquiry()
}
