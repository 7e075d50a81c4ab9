/*
 * Swaps the progress bar and the next button while loading: the bar follows the loading flag and
 * the button follows its negation.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.Button
import android.widget.ProgressBar

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

class LoadingObserver(
    private val progress: ProgressBar,
    private val btnNext: Button
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // A null emission is treated as not loading.
        val isLoading = t ?: false
        progress.visibility = isLoading.toVisibilityGone()
        btnNext.visibility = (!isLoading).toVisibility()
    }
}
