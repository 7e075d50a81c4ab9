/*
 * Asks the view model to open the denomination list screen, regardless of which view triggered it.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.view.View
import org.jetbrains.anko.AnkoContext

internal suspend fun telkomUIOpenDenomList(
    anko: AnkoContext<*>,
    ui: TelkomUI,
    ankoUi: AnkoContext<*>,
    it: View
) {
    ui.viewModel.openDenomListScreen()
}
