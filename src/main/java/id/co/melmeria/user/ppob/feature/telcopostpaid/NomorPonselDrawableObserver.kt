/*
 * Keeps the compound drawables of a phone-number field in step with observed DrawableState values.
 * The left icon comes from the state's URL or falls back to the default pulsa icon. The right icon
 * comes from the state's resource id.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DrawableState
import id.co.melmeria.util.load
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class NomorPonselDrawableObserver<T>(
    private val autoCompleteTextView: InstantAutoCompleteTextView
) : Observer<DrawableState?> {
    override fun onChanged(state: DrawableState?) {
        // A null state reaches the elvis branch, which sets only the default left icon and clears
        // the right one, since 0 means no drawable in setCompoundDrawablesWithIntrinsicBounds.
        state?.let {
            val url = it.leftUrl
            val rightRes = it.rightRes
            // With a blank URL, load is never called, and the default left icon and rightRes are
            // set at once.
            if (url.isBlank()) {
                autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pulsa_default,
                    0,
                    rightRes,
                    0
                )
            } else {
                // The default pulsa icon is passed in all three fallback slots, so the left side
                // shows the same icon whatever the load outcome.
                autoCompleteTextView.load(
                    url,
                    rightRes,
                    R.drawable.ic_pulsa_default,
                    R.drawable.ic_pulsa_default,
                    R.drawable.ic_pulsa_default
                )
            }
        } ?: autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_pulsa_default,
            0,
            0,
            0
        )
    }
}
