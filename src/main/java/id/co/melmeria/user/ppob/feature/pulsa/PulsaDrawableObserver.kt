/*
 * Shows an icon on the left of an InstantAutoCompleteTextView for each DrawableState it observes.
 * If there is no state, or the state has a blank left URL, it sets the default pulsa icon
 * directly. Otherwise it passes the URL, the right resource and the default icon as fallbacks to
 * load.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DrawableState
import id.co.melmeria.util.load
import id.co.melmeria.widget.InstantAutoCompleteTextView

class PulsaDrawableObserver<T>(private val view: InstantAutoCompleteTextView) : Observer<DrawableState?> {

    override fun onChanged(state: DrawableState?) {
        if (state == null) {
            // A null state also clears the right drawable, because 0 means no drawable in every
            // slot except the left.
            view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pulsa_default, 0,
                    0, 0
            )
        } else {
            val leftUrl = state.leftUrl
            val rightRes = state.rightRes

            // isBlank treats an empty or whitespace-only URL like a missing one, but rightRes is
            // still shown.
            if (leftUrl.isBlank()) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pulsa_default, 0,
                        rightRes, 0
                )
            } else {
                load(view, leftUrl, rightRes, R.drawable.ic_pulsa_default,
                        R.drawable.ic_pulsa_default, R.drawable.ic_pulsa_default)
            }
        }
    }

}
