/*
 * Sets the denomination Group's visibility from each nullable flag, letting toVisibilityGone pick
 * the visibility value.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class DenomGroupObserver(private val denomGroup: Group) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        denomGroup.visibility = toVisibilityGone(t)
    }
}
