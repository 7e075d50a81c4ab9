/*
 * Common base type for every linkage row; it adds nothing to RecyclerView.ViewHolder.
 */
package id.co.melmeria.user.ui.linkage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class LinkageViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
