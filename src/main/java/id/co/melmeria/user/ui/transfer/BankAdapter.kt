/*
 * Shows banks in a RecyclerView with a text filter. Assigning listBank resets the visible list,
 * the Filter narrows it by case-insensitive name match, and a row click marks that row and passes
 * its bank to the listener. The setter on the visible list redraws the whole list on every
 * assignment, whether the change comes from listBank or from a filter result.
 */
package id.co.melmeria.user.ui.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.R
import id.co.melmeria.user.model.Bank

import kotlinx.android.synthetic.main.item_search.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class BankAdapter(itemSearchClickListener: ItemSearchClickListener<in Bank>) : RecyclerView.Adapter<BankAdapter.BankViewHolder>(), Filterable {
    private val itemSearchClickListener = itemSearchClickListener as ItemSearchClickListener<Bank>
    var listBank: List<Bank> = listOf()
        set(value) {
            field = value
            // Setting the source also replaces the visible list, so any earlier query result is
            // dropped until the filter runs again.
            listFilter = value
        }

    private var listFilter: List<Bank> = listOf()
        set(value) {
            field = value
            // Every new visible list triggers a full redraw through notifyDataSetChanged.
            notifyDataSetChanged()
        }

    inner class BankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtBankName: TextView = view.txt_bank_name
        val imgCheck: ImageView = view.img_check
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        return BankViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listFilter.size
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        // Positions index the filtered list, not listBank.
        val bank = listFilter[position]
        holder.txtBankName.text = bank.bankName
        holder.txtBankName.text = bank.bankName
        holder.itemView.onClick {
            // The check mark is shown on the tapped row before the listener is called.
            holder.imgCheck.visibility = View.VISIBLE
            itemSearchClickListener.onClickItem(bank)
        }
    }

    private var filterInstance: Filter? = null

    override fun getFilter(): Filter {
        // The Filter is created on the first call and cached in filterInstance, so later calls
        // return the same object.
        return filterInstance ?: object : Filter() {
            override fun performFiltering(searchQuery: CharSequence): FilterResults {
                val results = FilterResults()
                // A blank query, such as only spaces, keeps the full list; otherwise the query
                // "ba" keeps any bank whose name contains "ba" in any case.
                val filtered = if (searchQuery.isBlank()) {
                    listBank
                } else {
                    listBank.filter { it.bankName.contains(searchQuery, true) }
                }
                results.values = filtered
                return results
            }

            // Android's Filter delivers this on the main thread; a null result leaves the visible
            // list as it was.
            override fun publishResults(searchQuery: CharSequence?, result: FilterResults?) {
                if (result != null) {
                    listFilter = result.values as List<Bank>
                }
            }
        }.also { filterInstance = it }
    }
}
