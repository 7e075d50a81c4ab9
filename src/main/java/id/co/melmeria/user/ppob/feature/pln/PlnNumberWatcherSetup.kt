/*
 * Configures the text watcher on the customer-number field: after each edit it reports the text to
 * the view model, toggles the clear icon at the end of the field, and reopens the suggestion
 * drop-down once the field is emptied.
 */
package id.co.melmeria.user.ppob.feature.pln

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class PlnNumberWatcherSetup(
    private val autoCompleteTextView: InstantAutoCompleteTextView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : Function1<__TextWatcher, Unit> {
    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged {
            ui.viewModel.onNumberIdChanged(it)
            // The delete icon is only shown while there is text to clear
            if (it.isNullOrEmpty()) {
                autoCompleteTextView
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                autoCompleteTextView
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.ic_delete_blue, 0
                    )
            }

            // Null text fails this check, so only an empty field reopens the suggestions, while a
            // null one just loses the icon.
            if (it?.isEmpty() == true) {
                autoCompleteTextView.showDropDown()
            }
        }
    }
}
