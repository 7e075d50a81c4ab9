/*
 * Toggles the empty-state text and image together from one nullable Boolean, so both get the same
 * visibility value from toVisibility on every emission.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibility

class EmptyStateObserver(
    private val textEmptyState: TextView,
    private val imageEmptyState: ImageView
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textEmptyState.visibility = t.toVisibility()
        imageEmptyState.visibility = t.toVisibility()
    }
}
