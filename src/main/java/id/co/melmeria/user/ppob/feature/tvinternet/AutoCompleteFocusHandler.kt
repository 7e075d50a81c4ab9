/*
 * Opens the autocomplete suggestion list as soon as the customer-number field gains focus, and
 * does nothing when focus is lost. The owner of uiInlined must be a TvInternetActivity, because
 * the cast that reaches runOnUiThread fails otherwise.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.view.View

import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext

/**
 * Show autocomplete drop down list when it is focused
 *
 */
@Suppress("ProtectedInFinal")
internal class AutoCompleteFocusHandler(
        private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) {
    operator fun invoke(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (uiInlined.owner as TvInternetActivity).runOnUiThread {
                instantAutoCompleteTextView.showDropDown()
            }
        }
    }
}
