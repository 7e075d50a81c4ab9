/*
 * Swaps a progress bar and the next button: while loading, the bar shows and the button hides,
 * otherwise the reverse.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

class ProgressButtonObserver<T>(
    private val progress: ProgressBar,
    private val btnNext: Button
) : Observer<Boolean?> {

    override fun onChanged(isProgress: Boolean?) {
        // A null flag counts as not loading, so the button stays visible.
        val finalIsProgress = isProgress ?: false
        progress.visibility = finalIsProgress.toVisibilityGone()
        btnNext.visibility = (!finalIsProgress).toVisibility()
    }
}
