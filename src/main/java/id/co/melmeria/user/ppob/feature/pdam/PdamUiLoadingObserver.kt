/*
 * Shows a nullable loading flag on screen, treating null as not loading, and drives the progress
 * bar and the details button from opposite values of that flag.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

internal class PdamUiLoadingObserver<T>(
    private val progressBar: ProgressBar,
    private val btnRincian: Button
) : Observer<Boolean?> {
    override fun onChanged(bool: Boolean?) {
        val loading = bool ?: false
        progressBar.visibility = loading.toVisibilityGone()
        btnRincian.visibility = (!loading).toVisibility()
    }
}
