package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.util.ext.toVisibilityGone

/**
 * Shows or hides the amount label and the amount grid together.
 */
class DenomVisibilityObserver(
    private val label: TextView,
    private val denomList: RecyclerView
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        label.visibility = t.toVisibilityGone()
        denomList.visibility = t.toVisibilityGone()
    }
}
