/*
 * Flattens a list of DenomModel into one RecyclerView list in which each subCategory becomes a
 * HeaderItem row followed by its items, and tracks one checked item row. updateList builds the
 * flat _data list, and getItemViewType, onBindViewHolder and getSelectedItem all index into it by
 * adapter position. updateState moves the check mark by rebinding the old row and the new row.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.commons.base.BaseListAdapter
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

import org.jetbrains.anko.AnkoContext

class ListGroupHeaderDenomAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps a copy of the last list passed to updateList; the rows on screen come from _data, not
     * from this list.
     */
    var denomList = mutableListOf<DenomModel>()
    /**
     * Holds HeaderItem and DenomModel objects mixed together, so every position this adapter uses
     * counts header rows too.
     */
    private var _data: List<Any> = emptyList()
    /**
     * Adapter position of the checked row within _data, or -1 when nothing is checked.
     */
    var selected_position = -1

    override fun getItemViewType(position: Int): Int {
        return if (_data[position] is HeaderItem) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val ui = HeaderGroupDenomUI()
                val view = ui.createView(AnkoContext.create(parent.context, parent, false))
                DenomHeaderViewHolder(view)
            }
            ITEM_VIEW_TYPE -> {
                val ui = ListGroupDenomUI()
                val view = ui.createView(AnkoContext.create(parent.context, parent, false))
                DenomViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int = _data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DenomViewHolder -> {
                val item = _data[position] as DenomModel
                holder.tvProductName.text = item.mainProductName
                // Only the row at selected_position shows the check; INVISIBLE, unlike GONE, keeps
                // the marker's space in the layout for unchecked rows.
                if (selected_position == position)
                    holder.imageCheck.visibility = View.VISIBLE
                else
                    holder.imageCheck.visibility = View.INVISIBLE
            }
            is DenomHeaderViewHolder -> {
                val headerItem = _data[position] as HeaderItem
                holder.titleHeader.text = headerItem.title
            }
        }
    }

    override fun updateState(position: Int) {
        // Rebinds the previously checked row first so its check is hidden, then rebinds the new
        // row so its check shows.
        notifyItemChanged(selected_position)
        selected_position = position
        notifyItemChanged(position)
    }

    fun updateList(list: List<DenomModel>) {
        denomList.clear()
        denomList.addAll(list)
        // Each sub category becomes a header followed by its items
        val grouped = denomList.groupBy { it.subCategory }
        val newList = mutableListOf<Any>()
        grouped.forEach { (category, items) ->
            newList.add(HeaderItem(category))
            newList.addAll(items)
        }

        _data = newList
        // Old positions no longer match the rebuilt list, so the selection is cleared before the
        // full refresh.
        selected_position = -1
        notifyDataSetChanged()
    }

    fun clear() {
        denomList.clear()
        _data = emptyList()
        notifyDataSetChanged()
    }

    override fun getSelectedItem(position: Int): DenomModel? {
        // A position outside _data yields null, and so does a header row, because the as? cast
        // fails for HeaderItem.
        return if (position >= 0 && _data.size > position) {
            _data[position] as? DenomModel
        } else {
            null
        }
    }

    fun getSelectedPosition(): Int {
        return selected_position
    }

    class DenomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        val tvProductName: TextView = itemView.findViewById(ListGroupDenomUI.tvProductNameId)
        val imageCheck: ImageView = itemView.findViewById(ListGroupDenomUI.imageCheckMarker)
        val container: ConstraintLayout = itemView.findViewById(ListGroupDenomUI.container)
    }

    class DenomHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleHeader: TextView = view.findViewById(HeaderGroupDenomUI.tvTitleHeader)
    }

    data class HeaderItem(val title: String)

    companion object {
        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
    }
}
