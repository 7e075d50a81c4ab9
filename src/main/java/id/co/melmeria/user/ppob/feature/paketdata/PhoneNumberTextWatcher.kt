/*
 * Registers an after-text-changed callback through Anko's text watcher builder, forwarding each
 * phone number edit to the view model.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class PhoneNumberTextWatcher(
    private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) : (__TextWatcher) -> Unit {
    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged { editable ->
            paketDataUI.viewModel.onPhoneNumberChanged(editable)
            // Once the field is emptied, the suggestion dropdown reopens so the user can pick a
            // number again.
            if (editable != null && editable.isEmpty()) {
                instantAutoCompleteTextView.showDropDown()
            }
        }
    }
}
