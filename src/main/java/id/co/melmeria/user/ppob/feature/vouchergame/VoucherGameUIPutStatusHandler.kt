/*
 * Callback that ignores the PutStatus it receives and always calls the view model's goToSelectSOF.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.AnkoContext

class VoucherGameUIPutStatusHandler(
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) : Function1<PutStatus, Unit> {
    override fun invoke(it: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
