/*
 * Reacts to each edit of the customer-number field by passing the text to the view model first,
 * then updating the field's delete icon and suggestion dropdown.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.text.Editable
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class TelkomUIAfterTextChanged(
    private val autoCompleteView: InstantAutoCompleteTextView,
    private val anko: AnkoContext<*>,
    private val ui: TelkomUI,
    private val ankoUi: AnkoContext<*>
): (__TextWatcher) -> Unit {
    override fun invoke(it: __TextWatcher) {
        it.afterTextChanged { checkEnable ->
            ui.viewModel.onCustomerNumberInputted(checkEnable)

            // Null or empty text removes every compound drawable; any other text shows the delete
            // icon in the right slot only.
            if(checkEnable.isNullOrEmpty())
                autoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            else
                autoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete_blue, 0)

            if(checkEnable?.isEmpty() == true) {
                autoCompleteView.showDropDown()
            }
        }
    }
}
