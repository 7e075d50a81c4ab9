/*
 * Base holder for rows with a name label, looked up once when the holder is built and reused on
 * every bind.
 */
package id.co.melmeria.user.ui.setting.resetdevice

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import id.co.melmeria.user.R

open class FlexibleTextViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
) : FlexibleViewHolder(view, adapter) {

    /**
     * Null when txt_name is absent or is not a TextView, so callers must use safe calls.
     */
    val name: TextView? = itemView.findViewById<View>(R.id.txt_name) as? TextView
}
