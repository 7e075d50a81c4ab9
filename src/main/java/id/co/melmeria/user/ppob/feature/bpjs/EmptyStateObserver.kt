/*
 * Copies one Int visibility value onto both empty-state views, so the image and the text always
 * show or hide together.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import org.jetbrains.anko.AnkoContext

internal class EmptyStateObserver(private val textEmptyState: TextView,
                                  withContext: AnkoContext<*>,
                                  private val bpjsUi: BpjsUI,
                                  uiContext: AnkoContext<BpjsActivity>)
    : Observer<Int?> {

    override fun onChanged(t: Int?) {
        // A null value hides both views.
        bpjsUi.imageEmptyState.visibility = t ?: View.GONE
        textEmptyState.visibility = t ?: View.GONE
    }

}
