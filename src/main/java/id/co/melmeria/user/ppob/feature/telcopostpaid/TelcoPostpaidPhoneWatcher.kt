/*
 * Registers an after-text-changed listener that passes every edit of the phone field to the view
 * model.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class TelcoPostpaidPhoneWatcher(
    private val textView: InstantAutoCompleteTextView,
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) : (__TextWatcher) -> Unit {
    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged { text ->
            ui.viewModel.onPhoneNumberChanged(text)

            // Only when the field becomes empty is the suggestion drop-down reopened, and null or
            // non-empty text skips it.
            text?.takeIf { it.isEmpty() }?.let {
                textView.showDropDown()
            }
        }
    }
}
