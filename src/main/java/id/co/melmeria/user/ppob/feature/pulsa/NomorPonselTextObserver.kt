/*
 * Copies each value delivered to this lifecycle Observer into the wrapped auto-complete text view,
 * replacing its current text.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.lifecycle.Observer

import id.co.melmeria.widget.InstantAutoCompleteTextView

class NomorPonselTextObserver<T>(private val instantAutoCompleteTextView: InstantAutoCompleteTextView): Observer<String?> {
    override fun onChanged(t: String?) {
        instantAutoCompleteTextView.setText(t)
    }
}
