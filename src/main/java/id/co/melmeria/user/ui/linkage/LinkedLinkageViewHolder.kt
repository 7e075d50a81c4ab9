/*
 * Linked row adds action and delete views to the name and icon, each null if the layout lacks it.
 */
package id.co.melmeria.user.ui.linkage

import android.view.View
import id.co.melmeria.user.R

class LinkedLinkageViewHolder(itemView: View) : UnlinkedLinkageViewHolder(itemView) {
    val btnAction: View? = itemView.findViewById(R.id.btn_action)
    val tvDelete: View? = itemView.findViewById(R.id.tv_delete)
}
