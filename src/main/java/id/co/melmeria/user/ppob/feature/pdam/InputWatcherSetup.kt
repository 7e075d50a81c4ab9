/*
 * Installs the after-text-changed listener on the autocomplete field. Every edit goes to the view
 * model first. The trailing clear icon is then shown or removed, and an emptied field reopens the
 * suggestion list.
 */
package id.co.melmeria.user.ppob.feature.pdam

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class InputWatcherSetup(private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
                                 withAnkoContext: AnkoContext<PdamActivity>,
                                 private val pdamUi: PdamUI,
                                 ankoContext: AnkoContext<PdamActivity>) : (__TextWatcher) -> Unit {
    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged {
            // The view model receives every change, including null or empty text, before any view
            // is updated.
            pdamUi.viewModel.onInputChange(it)
            // Show the clear icon only while there is text
            if (it.isNullOrEmpty()) {
                // Passing 0 for all four sides removes every compound drawable, not only the end
                // icon.
                instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_delete_blue, 0
                )
            }
            // Null text does not open the list; only empty non-null text does, such as after the
            // last character is deleted.
            if (it?.isEmpty() == true)
                instantAutoCompleteTextView.showDropDown()

        }
    }
}
