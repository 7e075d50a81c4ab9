/*
 * Adds the icon image to the name row, which is null when the layout has no such view.
 */
package id.co.melmeria.user.ui.linkage

import android.view.View
import android.widget.ImageView
import id.co.melmeria.user.R

open class UnlinkedLinkageViewHolder(itemView: View) : NameLinkageViewHolder(itemView) {
    val icon: ImageView? = itemView.findViewById(R.id.img_icon)
}
