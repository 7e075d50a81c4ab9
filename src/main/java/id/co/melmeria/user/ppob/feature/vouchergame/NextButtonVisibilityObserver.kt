/*
 * Shows or hides the next button from a Boolean flag via toVisibilityGone; a null value leaves the
 * current visibility untouched.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.Button
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

class NextButtonVisibilityObserver<T>(
    private val button: Button
) : Observer<Boolean?> {

    override fun onChanged(isVisible: Boolean?) {
        if (isVisible != null) {
            button.visibility = isVisible.toVisibilityGone()
        }
    }
}
