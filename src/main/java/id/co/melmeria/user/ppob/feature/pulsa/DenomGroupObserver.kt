/*
 * Sets denomGroup's visibility on every emission, converting the nullable boolean with
 * toVisibilityGone, null included, without its own null check.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class DenomGroupObserver(private val denomGroup: Group) : Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        denomGroup.visibility = b.toVisibilityGone()
    }
}
