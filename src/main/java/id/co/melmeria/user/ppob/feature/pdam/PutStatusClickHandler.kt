/*
 * Handles taps on the PUT status widget; it ignores the tapped status value and sends the view
 * model to source-of-funds selection.
 */
package id.co.melmeria.user.ppob.feature.pdam

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class PutStatusClickHandler(
        withAnkoContext: AnkoContext<PdamActivity>,
        private val pdamUi: PdamUI,
        ankoContext: AnkoContext<PdamActivity>) : (PutStatus) -> Unit {
    override fun invoke(it: PutStatus) {
        pdamUi.viewModel.goToSelectSOF()
    }
}
