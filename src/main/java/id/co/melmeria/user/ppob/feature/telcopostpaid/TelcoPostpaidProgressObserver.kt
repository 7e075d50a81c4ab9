/*
 * Sets the progress bar's visibility from the loading flag through toVisibilityGone, treating a
 * null value as false.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class TelcoPostpaidProgressObserver(
    private val progress: ProgressBar
) : Observer<Boolean?> {
    override fun onChanged(loading: Boolean?) {
        progress.visibility = (loading ?: false).toVisibilityGone()
    }
}
