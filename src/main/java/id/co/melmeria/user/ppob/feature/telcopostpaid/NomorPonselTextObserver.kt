/*
 * Copies every observed string into the autocomplete field, passing null to setText unchanged.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.Observer

import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class NomorPonselTextObserver<T>(
    private val autoCompleteTextView: InstantAutoCompleteTextView
) : Observer<String?> {
    override fun onChanged(s: String?) {
        autoCompleteTextView.setText(s)
    }
}
