/*
 * Adds the name text view, which is null when the layout has no such ID.
 */
package id.co.melmeria.user.ui.linkage

import android.view.View
import android.widget.TextView
import id.co.melmeria.user.R

open class NameLinkageViewHolder(itemView: View) : LinkageViewHolder(itemView) {
    val name: TextView? = itemView.findViewById(R.id.tv_name)
}
