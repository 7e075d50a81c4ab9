/*
 * Sets the phone input's left and right compound drawables from a DrawableState, with
 * ic_pulsa_default as the left icon whenever no state or URL is given.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DrawableState
import id.co.melmeria.util.load
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class PhoneDrawableObserver(private val inputNomorPonsel: InstantAutoCompleteTextView) : Observer<DrawableState?> {
    override fun onChanged(t: DrawableState?) {
        if (t == null) {
            // A resource id of 0 means no drawable, so only the default left icon is shown.
            inputNomorPonsel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pulsa_default, 0, 0, 0)
        } else {
            val leftUrl = t.leftUrl
            val rightRes = t.rightRes
            // With a blank URL the right resource still applies. Otherwise the URL, the right
            // resource and the default icon (three times) go to load.
            if (leftUrl.isBlank()) {
                inputNomorPonsel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pulsa_default, 0, rightRes, 0)
            } else {
                load(inputNomorPonsel, leftUrl, rightRes, R.drawable.ic_pulsa_default, R.drawable.ic_pulsa_default, R.drawable.ic_pulsa_default)
            }
        }
    }
}
