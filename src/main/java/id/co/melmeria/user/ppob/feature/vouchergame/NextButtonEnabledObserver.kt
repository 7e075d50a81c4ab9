/*
 * Enables the next button from a Boolean flag and dims it to half opacity when disabled; a null
 * value leaves the button as it is.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.Button
import androidx.lifecycle.Observer

class NextButtonEnabledObserver<T>(
    private val button: Button
) : Observer<Boolean?> {

    override fun onChanged(isEnabled: Boolean?) {
        if (isEnabled != null) {
            button.isEnabled = isEnabled
            button.alpha = if (isEnabled) 1f else 0.5f
        }
    }
}
