/*
 * Click handler, as a function taking the clicked View, that asks the view model to unsubscribe.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.view.View
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitUnsubscribeClick(private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        ui.viewModel.unSubscribe()
    }
}
