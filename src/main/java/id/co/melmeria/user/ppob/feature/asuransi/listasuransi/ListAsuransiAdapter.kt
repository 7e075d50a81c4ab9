/*
 * Binds any list into selectable rows, showing each item's toString() as the title and a check
 * mark on the selected row only. A tap moves the selection, refreshes the old and new rows, then
 * passes the item to onItemClick.
 */
package id.co.melmeria.user.ppob.feature.asuransi.listasuransi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ListAsuransiAdapter<T>(
    private val listItem: List<T>,
    private val onItemClick: (T) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<ListAsuransiAdapter.ListAsuransiViewHolder>() {

    /**
     * Index of the checked row; -1 means nothing is selected, so no old row needs refreshing.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAsuransiViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ListAsuransiViewHolder(inflater.inflate(R.layout.item_denom_normal, parent, false))
    }

    override fun onBindViewHolder(holder: ListAsuransiViewHolder, position: Int) {
        val item = listItem[position]
        // Rows are recycled, so the check mark is set on every bind from the selected position.
        holder.checkBox.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.title.text = item.toString()

        // The listener captures this bind's position and item. With row 1 selected, tapping row 3
        // sets previous to 1 and selectedPosition to 3, so row 1 rebinds without the mark and row
        // 3 with it.
        holder.itemView.onClick {
            holder.checkBox.visibility = View.VISIBLE
            val previous = selectedPosition
            selectedPosition = position
            if (previous != -1) notifyItemChanged(previous)
            notifyItemChanged(position)
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    class ListAsuransiViewHolder(v: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.tv_denom_name)
        val checkBox: ImageView = v.findViewById(R.id.iv_checked)
    }

}
