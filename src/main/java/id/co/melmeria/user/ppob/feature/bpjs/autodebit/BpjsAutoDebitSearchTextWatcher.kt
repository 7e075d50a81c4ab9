/*
 * Configures an Anko text watcher for the search field. After each edit it passes the text to the
 * view model, toggles the clear icon and reopens suggestions when the field is emptied.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class BpjsAutoDebitSearchTextWatcher(private val autoCompleteView: InstantAutoCompleteTextView, private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (__TextWatcher) -> Unit {
    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged {
            // The view model receives every change, including a null or empty value, before the
            // icon and dropdown are updated.
            ui.viewModel.onInputChange(it)
            // Show the clear icon only while there is text
            if (it.isNullOrEmpty()) {
                // All-zero resource ids remove every compound drawable from the field.
                autoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                autoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_blue, 0)
            }

            // Emptying the field reopens the full suggestion list. A null value still clears the
            // icon above but skips the dropdown.
            if (it != null) {
                if (it.isEmpty()) {
                    autoCompleteView.showDropDown()
                }
            }
        }
    }
}
