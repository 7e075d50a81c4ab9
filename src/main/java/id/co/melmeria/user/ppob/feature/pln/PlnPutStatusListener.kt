/*
 * Sends the user to source-of-funds selection on any PUT status the widget reports; the status
 * value itself is not read.
 */
package id.co.melmeria.user.ppob.feature.pln

import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.AnkoContext

internal class PlnPutStatusListener(
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) :
    Function1<PutStatus, Unit> {
    override fun invoke(it: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
