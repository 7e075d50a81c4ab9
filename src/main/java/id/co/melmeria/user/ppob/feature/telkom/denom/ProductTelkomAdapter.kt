/*
 * Keeps the full list passed in and a filtered view of it; getItemCount and onBindViewHolder read
 * only the filtered view. The selection is held as a DenomModel reference rather than a position,
 * so filtering never moves the check mark to another item. The filter replaces filteredListDenom
 * and redraws everything, and updateState reads positions from that same filtered list.
 */
package id.co.melmeria.user.ppob.feature.telkom.denom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.util.ext.toVisibility
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Shows denominations, puts a check mark on the selected item's row, and filters rows by
 * mainProductName.
 */
class ProductTelkomAdapter(
        private val listDenom: List<DenomModel>,
        selectedPosition: Int,
        private val listener: (DenomModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Starts as the full list; only publishResults replaces it.
     */
    private var filteredListDenom: List<DenomModel> = listDenom

    /**
     * Seeded from the caller's position in the full list; an out-of-range or -1 position gives
     * null and no check mark.
     */
    private var selectedItem: DenomModel? = listDenom.getOrNull(selectedPosition)

    /**
     * position must be a row of the filtered list; a NO_POSITION of -1 from the view holder clears
     * the selection. notifyDataSetChanged redraws every row so the old check mark disappears.
     */
    fun updateState(position: Int) {
        selectedItem = filteredListDenom.getOrNull(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductTelkomViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_denom_normal, parent, false), listener)
    }

    override fun getItemCount(): Int {
        return filteredListDenom.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductTelkomViewHolder)
            // The check mark follows the selected item, wherever it sits in the current, possibly
            // filtered, list.
            holder.bind(filteredListDenom[position], filteredListDenom[position] === selectedItem)
    }

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var filterInstance: Filter? = null

    override fun getFilter(): Filter {
        return filterInstance ?: object : Filter() {

            /* Runs off the UI thread. Filtering here */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null query becomes empty, which every name contains, so clearing the search
                // restores the whole list; matching ignores case.
                val query = constraint ?: ""
                val filterResults = FilterResults()
                val filteredList = listDenom.filter {
                    it.mainProductName.contains(query, true)
                }
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Missing or wrongly typed results show an empty list.
                this@ProductTelkomAdapter.filteredListDenom = (results?.values as? List<DenomModel>).orEmpty()
                notifyDataSetChanged()
            }
        }.also { filterInstance = it }
    }

    class ProductTelkomViewHolder(private val view: View, private val listener: (DenomModel, Int) -> Unit) : RecyclerView.ViewHolder(view) {
        private val tvDenomName = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val ivChecked = view.findViewById<View>(R.id.iv_checked) as? ImageView

        fun bind(denomModel: DenomModel, showCheckedMark: Boolean) {
            tvDenomName?.text = denomModel.mainProductName
            ivChecked?.visibility = showCheckedMark.toVisibility()
            // The click listener is replaced on each bind, and adapterPosition is read at click
            // time, so it reports the row's current place in the filtered list.
            view.onClick {
                listener(denomModel, adapterPosition)
            }
        }
    }
}
