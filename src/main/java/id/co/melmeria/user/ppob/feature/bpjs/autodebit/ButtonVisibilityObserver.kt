/*
 * Swaps the details button and the progress bar on a loading flag, mapped through toVisibility and
 * toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.widget.Button
import android.widget.ProgressBar

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

internal class ButtonVisibilityObserver(
    private val btnRincian: Button,
    private val progressBar: ProgressBar
) : Observer<Boolean?> {
    override fun onChanged(isLoading: Boolean?) {
        // A null emission is treated like false.
        val isLoading = isLoading ?: false
        btnRincian.visibility = (!isLoading).toVisibility()
        progressBar.visibility = isLoading.toVisibilityGone()
    }
}
