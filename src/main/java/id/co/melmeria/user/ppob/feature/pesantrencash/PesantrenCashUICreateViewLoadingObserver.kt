/*
 * Keeps the progress bar and the details button in opposite visibility states as the observed
 * loading flag changes.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibility
import id.co.melmeria.util.ext.toVisibilityGone

class PesantrenCashUICreateViewLoadingObserver(private val progressBar: ProgressBar, private val btnRincian: Button): Observer<Boolean?>{
    override fun onChanged(it: Boolean?) {
        // Null is treated as false, so a null emission gives the same result as not loading.
        val loading = it ?: false
        progressBar.visibility = loading.toVisibilityGone()
        btnRincian.visibility = (!loading).toVisibility()
    }
}
