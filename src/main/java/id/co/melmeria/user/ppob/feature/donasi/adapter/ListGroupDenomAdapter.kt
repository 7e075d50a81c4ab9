/*
 * Keeps its own copy of the manager list plus one selected index, and binds each row to a biller
 * name. The check mark shows only at that index, which starts at -1, so nothing is checked until
 * updateState runs.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.view.View
import android.view.ViewGroup
import id.co.melmeria.user.ppob.commons.base.BaseListAdapter
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import org.jetbrains.anko.AnkoContext

/**
 * The list of donation managers (pengelola): one row per biller name, with a check mark on the
 * selected row.
 */
class ListGroupDenomAdapter : BaseListAdapter<ListGroupHeaderDenomAdapter.DenomViewHolder>() {
    private val denomList = mutableListOf<DenomModel>()
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ListGroupHeaderDenomAdapter.DenomViewHolder(
            ListGroupDenomUI().createView(AnkoContext.create(parent.context, parent, false))
        )

    override fun getItemCount(): Int = denomList.size

    override fun onBindViewHolder(holder: ListGroupHeaderDenomAdapter.DenomViewHolder, position: Int) {
        holder.tvProductName.text = denomList[position].billerName
        // INVISIBLE keeps the mark's space, so rows don't shift as the selection moves.
        holder.imageCheck.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Redraws the old row, then the new one, so the mark moves with two row updates instead of a
     * full rebind.
     */
    override fun updateState(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    fun updateList(list: List<DenomModel>) {
        // The selected index is not reset, so the same position stays checked in the new list.
        denomList.clear()
        denomList.addAll(list)
        notifyDataSetChanged()
    }

    /** Null for a position outside the list. */
    override fun getSelectedItem(position: Int): DenomModel? = denomList.getOrNull(position)
}
