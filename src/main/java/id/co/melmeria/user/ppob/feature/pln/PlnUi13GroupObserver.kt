/*
 * Observer that drives a second ConstraintLayout group's visibility from each emitted Boolean,
 * null included, via toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibilityGone

internal class PlnUi13GroupObserver(
    private val group: Group
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        group.visibility = value.toVisibilityGone()
    }
}
