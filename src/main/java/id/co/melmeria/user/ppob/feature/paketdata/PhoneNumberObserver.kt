/*
 * Writes each emitted number into the phone input, and TextView.setText shows null as empty text.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.lifecycle.Observer
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class PhoneNumberObserver(private val inputNomorPonsel: InstantAutoCompleteTextView) : Observer<String?> {
    override fun onChanged(t: String?) {
        inputNomorPonsel.setText(t)
    }
}
