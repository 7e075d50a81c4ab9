/*
 * Reacts to a PUT status callback by sending the user to source-of-funds selection; the status
 * value itself is not inspected.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class PutStatusHandler(
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) : (PutStatus) -> Unit {
    override fun invoke(putStatus: PutStatus) {
        paketDataUI.viewModel.goToSelectSOF()
    }
}
