/*
 * Listener for the PUT status widget that sends the user to source-of-funds selection.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitPutStatusListener(private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (PutStatus) -> Unit {
    /**
     * The PutStatus value is ignored, so every status callback leads to the same navigation.
     */
    override fun invoke(it: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
