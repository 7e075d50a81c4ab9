/*
 * Forwards a contact button click to the view model; the invoke operator lets an instance stand in
 * for a click lambda.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.view.View
import org.jetbrains.anko.AnkoContext

internal class ContactClickListener(
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) {
    operator fun invoke(view: View?) {
        paketDataUI.viewModel.onContactClicked()
    }
}
