/*
 * Answers every PutStatus callback by asking the view model to open source-of-funds selection,
 * without inspecting the status.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class PutStatusHandler(withContext: AnkoContext<*>,
                                private val bpjsUi: BpjsUI,
                                uiContext: AnkoContext<BpjsActivity>) : (PutStatus) -> Unit {

    override fun invoke(status: PutStatus) {
        bpjsUi.viewModel.goToSelectSOF()
    }
}
