/*
 * Mirrors an observed flag into the input's enabled state; the value must be non-null.
 */
package id.co.melmeria.user.ppob.feature.telkom

import androidx.lifecycle.Observer
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class TelkomUIInputObserver(private val instantAutoCompleteTextView: InstantAutoCompleteTextView) : Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        instantAutoCompleteTextView.isEnabled = it!!
    }

}
