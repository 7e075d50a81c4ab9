/*
 * Backs a single-choice list of denominations that can be filtered by name. updateList fills
 * denomList, the Filter narrows it by product name into filteredListDenom, and the count, binding
 * and getSelectedItem all read that filtered list. updateState moves the check mark by redrawing
 * the old and new rows.
 */
package id.co.melmeria.user.ppob.feature.pdam.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.commons.base.BaseListAdapter
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

import org.jetbrains.anko.AnkoContext

class ListDenomAdapter : BaseListAdapter<ListDenomAdapter.DenomViewHolder>(), Filterable {
    var denomList:MutableList<DenomModel> = mutableListOf()
    /**
     * Starts as the same list object as denomList; after updateList or filtering it holds a
     * separate list.
     */
    private var filteredListDenom:List<DenomModel> = denomList
    /**
     * Index into filteredListDenom, where -1 means no row is checked; filtering and updateList
     * leave it unchanged.
     */
    var selectedPosition = -1

    class DenomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val view = itemView
        val tvProductName: TextView = itemView.findViewById(ListDenomUI.tvProductNameId)
        val imageCheck: ImageView = itemView.findViewById(ListDenomUI.imageCheckMarker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenomViewHolder {
        return DenomViewHolder(ListDenomUI().createView(AnkoContext.create(parent.context, parent, false)))
    }

    override fun getItemCount(): Int {
        return filteredListDenom.size
    }

    override fun onBindViewHolder(holder: DenomViewHolder, position: Int) {
        val model = filteredListDenom[position]
        holder.tvProductName.text = model.mainProductName
        if (selectedPosition == position){
            holder.imageCheck.visibility = View.VISIBLE
        } else {
            holder.imageCheck.visibility = View.INVISIBLE
        }
    }

    /**
     * Redraws both rows so the old mark hides and the new one shows; moving from 2 to 5 rebinds
     * rows 2 and 5.
     */
    override fun updateState(position: Int){
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Refills denomList, which is the filter's source, and shows the whole list, dropping any
     * filtered result.
     */
    fun updateList(list:List<DenomModel>){
        denomList.clear()
        denomList.addAll(list)
        filteredListDenom = list
        notifyDataSetChanged()
    }

    /**
     * Returns null for out-of-range positions, including -1.
     */
    override fun getSelectedItem(position: Int): DenomModel? {
        val list: List<DenomModel> = filteredListDenom
        return if (position in list.indices) {
            list[position]
        } else {
            null
        }
    }

    private var filterInstance: Filter? = null

    /**
     * Builds the Filter once and caches it in filterInstance.
     */
    override fun getFilter(): Filter {
        return filterInstance ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null constraint becomes empty, and every name contains the empty string, so
                // all items pass.
                val charString = constraint ?: ""
                val filtered = denomList.filter { it.mainProductName.contains(charString, ignoreCase = true)  }
                val filterResults = FilterResults()
                filterResults.values = filtered
                filterResults.count = filtered.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Results that aren't a list of DenomModel give an empty list.
                filteredListDenom = (results?.values as? List<*>)?.filterIsInstance<DenomModel>() ?: emptyList()
                notifyDataSetChanged()
            }

        }.also { filterInstance = it }
    }
}
