/*
 * Reacts to each edit of the customer-number field. Every edit is first reported to the view
 * model. Next, the trailing delete icon is shown for non-empty text and removed for empty text.
 * Last, the suggestion list reopens when the text becomes empty. The returned function is meant to
 * be applied to an Anko text watcher builder, which registers the afterTextChanged block.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

/**
 * Listen to input number and remove the drawable when the input number is empty
 */
@Suppress("ProtectedInFinal", "SpellCheckingInspection")
internal class CustomerNumberWatcher(
        private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : (__TextWatcher) -> Unit {
    override fun invoke(textWatcher: __TextWatcher) {
        with(textWatcher) {
            afterTextChanged { watchableText ->
                ui.viewModel.onInputtedCustomerNumber(watchableText)
                // The null and empty cases are treated alike here, and passing 0 for every side
                // clears all compound drawables.
                if (watchableText.isNullOrEmpty()) {
                    instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                    )
                } else {
                    // Only the right-hand (end) slot gets the delete icon.
                    instantAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_delete_blue, 0
                    )
                }

                // Unlike the drawable check, this one needs a non-null empty text. Clearing the
                // field to "" therefore removes the icon and also shows the favourites list again.
                if (watchableText != null && watchableText.isEmpty()) {
                    instantAutoCompleteTextView.showDropDown()
                }
            }
        }
    }
}
