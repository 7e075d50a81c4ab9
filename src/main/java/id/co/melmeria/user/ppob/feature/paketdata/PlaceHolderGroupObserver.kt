/*
 * Shows or hides the placeholder Group from each nullable flag, letting toVisibilityGone choose
 * the visibility value.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class PlaceHolderGroupObserver(private val placeHolderGroup: Group) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        placeHolderGroup.visibility = toVisibilityGone(t)
    }
}
