/*
 * Sets up an Anko text watcher so each edit of the auto-complete field reaches the view model.
 * Each edit also updates the field's trailing icon and can reopen its suggestion list.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.text.Editable

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

class VoucherGameUIInputWatcher(
    val autoCompleteTextView: InstantAutoCompleteTextView,
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) : Function1<__TextWatcher, Unit> {
    override fun invoke(t: __TextWatcher) {
        // Runs after every change, with it possibly null.
        t.afterTextChanged { it: Editable? ->
            ui.viewModel.onInputChange(it)
            // Show the clear icon only while there is input
            if (it.isNullOrEmpty()) {
                // Passing all zeros removes every compound drawable.
                autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_blue, 0)
            }
            // An emptied field, for example after clearing, reopens the suggestions. A null value
            // skips this, since null?.length is null, not 0.
            if (it?.length == 0) {
                autoCompleteTextView.showDropDown()
            }
        }
    }
}
