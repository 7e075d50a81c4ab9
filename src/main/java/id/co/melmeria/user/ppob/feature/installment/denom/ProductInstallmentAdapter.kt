/*
 * Lists denominations from a fixed source list, filters the visible rows by product name, and
 * checks the row whose full-list index equals the selected position. The check mark and the click
 * callback both find a row's denom in the full list by reference, so positions stay tied to the
 * unfiltered list while a search narrows the view. updateState and publishResults each redraw
 * every row.
 */
package id.co.melmeria.user.ppob.feature.installment.denom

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

class ProductInstallmentAdapter(
    private val listDenom: List<DenomModel>,
    private var selectedPosition: Int,
    private val listener: (DenomModel, Int) -> Unit
) : RecyclerView.Adapter<ProductInstallmentAdapter.ProductInstallmentViewHolder>(), Filterable {

    fun updateState(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Starts as the full list and is replaced only by filter results.
     */
    private var filteredListDenom: List<DenomModel> = listDenom

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInstallmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_denom_normal, parent, false)
        // The holder's row position is ignored and the denom is found in the full list by
        // reference; if a search leaves the full list's sixth item in row 0, the listener gets 5.
        return ProductInstallmentViewHolder(view) { denom, _ ->
            listener(denom, listDenom.indexOfFirst { it === denom })
        }
    }

    override fun getItemCount(): Int {
        return filteredListDenom.size
    }

    override fun onBindViewHolder(holder: ProductInstallmentViewHolder, position: Int) {
        // The check mark is compared against the item's index in the full list.
        val denom = filteredListDenom[position]
        holder.bind(denom, selectedPosition == listDenom.indexOfFirst { it === denom })
    }

    private var denomFilter: Filter? = null

    /**
     * The filter is built on the first call and reused afterwards.
     */
    override fun getFilter(): Filter {
        return denomFilter ?: object : Filter() {
            // Android's Filter runs this off the UI thread and calls publishResults on the UI
            // thread.
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null query becomes empty, and every name contains the empty string, so the
                // whole list comes back.
                val searchChar = constraint ?: ""

                val resultList =
                    listDenom.filter { it.mainProductName.contains(searchChar, ignoreCase = true) }

                return FilterResults().apply {
                    values = resultList
                    count = resultList.size
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results, or values that are not a list, leave no rows shown.
                filteredListDenom = results?.values as? List<DenomModel> ?: emptyList()
                notifyDataSetChanged()
            }
        }.also { denomFilter = it }
    }

    class ProductInstallmentViewHolder(
        private val view: View,
        private val listener: (DenomModel, Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val tvDenomName = view.findViewById<View>(R.id.tv_denom_name) as? TextView
        private val ivChecked = view.findViewById<View>(R.id.iv_checked) as? ImageView
        fun bind(denomModel: DenomModel, showCheckedMark: Boolean) {
            tvDenomName?.text = denomModel.mainProductName
            ivChecked?.visibility = showCheckedMark.toVisibility()

            /**
             * On Normal Item Clicked
             */
            view.onClick {
                // The listener is set again on each bind, so a recycled view reports the denom it
                // now shows; the adapter then swaps this position for the full-list index.
                listener(denomModel, adapterPosition)
            }
        }
    }
}
