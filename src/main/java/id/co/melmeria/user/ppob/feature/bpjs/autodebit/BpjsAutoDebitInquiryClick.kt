/*
 * Click handler that hides the soft keyboard and then asks the view model to run the inquiry.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.app.Activity
import android.view.View
import id.co.melmeria.user.utils.ext.hideKeyboard
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitInquiryClick(private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast requires the Anko owner to be an Activity, or it throws before the inquiry
        // runs.
        hideKeyboard(ankoContext.owner as Activity)
        ui.viewModel.doInquiry()
    }
}
