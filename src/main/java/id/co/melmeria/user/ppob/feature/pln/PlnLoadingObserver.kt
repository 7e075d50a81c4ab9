/*
 * Swaps the progress bar and next button on each loading update: null counts as not loading, and
 * the two views get opposite flags through different visibility extensions.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.Button
import android.widget.ProgressBar

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

internal class PlnLoadingObserver(
    private val progress: ProgressBar,
    private val btnNext: Button
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val isLoading = value ?: false

        progress.visibility = isLoading.toVisibilityGone()
        btnNext.visibility = (!isLoading).toVisibility()
    }
}
