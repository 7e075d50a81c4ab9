/*
 * Callback that ignores the PutStatus it receives and, on every call, asks the view model to go to
 * SOF selection.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class TelcoPostpaidPutStatusHandler(
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) : (PutStatus) -> Unit {
    override fun invoke(it: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
