/*
 * Keeps placeHolderGroup's visibility in step with the observed nullable boolean, which
 * toVisibilityGone converts on every emission, null included.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class PlaceholderGroupObserver(private val placeHolderGroup: Group) : Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        placeHolderGroup.visibility = b.toVisibilityGone()
    }
}
