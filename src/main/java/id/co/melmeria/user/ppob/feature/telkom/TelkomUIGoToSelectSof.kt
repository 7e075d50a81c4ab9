/*
 * Lets a tap on the status widget, whatever PutStatus it carries, ask the view model to open
 * source-of-funds selection.
 */
package id.co.melmeria.user.ppob.feature.telkom

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class TelkomUIGoToSelectSof(
    private val anko: AnkoContext<*>,
    private val ui: TelkomUI,
    private val ankoUi: AnkoContext<*>
): (PutStatus) -> Unit {
    override fun invoke(it: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
