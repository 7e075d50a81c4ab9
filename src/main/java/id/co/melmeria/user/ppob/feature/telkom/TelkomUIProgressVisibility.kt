/*
 * Swaps the progress bar and the next button according to an observed loading flag.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

internal class TelkomUIProgressVisibility(
    private val progress: ProgressBar,
    private val btnSelanjutnya: Button
): Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // A null flag is treated as false before both views are updated from it.
        val t = t ?: false
        progress.visibility = t.toVisibilityGone()
        btnSelanjutnya.visibility = (!t).toVisibility()
    }
}
