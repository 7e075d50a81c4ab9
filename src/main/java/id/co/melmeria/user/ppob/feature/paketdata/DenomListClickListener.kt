/*
 * Forwards a click that should show the denomination list to the view model, used as a click
 * lambda through invoke.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.view.View
import org.jetbrains.anko.AnkoContext

internal class DenomListClickListener(
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) {
    operator fun invoke(view: View?) {
        paketDataUI.viewModel.onShowDenomListClicked()
    }
}
