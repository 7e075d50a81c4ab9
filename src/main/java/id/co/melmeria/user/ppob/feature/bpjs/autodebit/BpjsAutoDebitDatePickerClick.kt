/*
 * Click handler, as a function taking the clicked View, that asks the view model to open the date
 * picker dialog.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.view.View
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitDatePickerClick(private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        ui.viewModel.openDatePickerDialog()
    }
}
