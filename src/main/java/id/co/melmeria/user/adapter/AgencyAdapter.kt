/*
 * Shows a list of agencies in a RecyclerView and narrows it by a text query. listAgensi holds the
 * full list and listFilter the rows currently shown. Setting listAgensi resets the shown rows to
 * everything, and the filter later replaces them with the matches. Tapping a row passes its item
 * to the given listener.
 */
package id.co.melmeria.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.AgensiEntity

class AgencyAdapter(private val onItemClickListener: OnItemClickListener<AgensiEntity>): RecyclerView.Adapter<AgencyAdapter.AgencyViewHolder>(), Filterable {

    var listAgensi: List<AgensiEntity> = emptyList()
        set(value) {
            field = value
            // A new list drops any earlier filter result; the query must be run again to narrow
            // it.
            setListFilter(value)
        }

    private var listFilter: List<AgensiEntity> = emptyList()

    private fun setListFilter(value: List<AgensiEntity>) {
        this.listFilter = value
        // Redraws every row, since no diff between old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgencyViewHolder {
        return AgencyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_agency, parent, false))
    }

    override fun getItemCount(): Int {
        return listFilter.size
    }

    override fun onBindViewHolder(holder: AgencyViewHolder, position: Int) {
        val item = listFilter[position]
        holder.txtName.text = item.name
        holder.txtCity.text = item.city
        holder.txtId.text = item.melmeriaId
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(item)
        }
    }

    private var filterInstance: Filter? = null

    /**
     * Built on the first call and cached in filterInstance, so later calls reuse the same Filter.
     */
    override fun getFilter(): Filter {
        return filterInstance ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResult = FilterResults()
                val result: List<AgensiEntity> =
                        if (constraint.isBlank()) listAgensi else listAgensi.filter {
                            it.city?.contains(constraint, true) == true
                                    || it.name?.contains(constraint, true) == true
                                    || it.melmeriaId?.contains(constraint, true) == true
                        }
                filterResult.values = result
                return filterResult
            }

            // Android runs performFiltering on a worker thread and publishResults on the main
            // thread, so the shown list is swapped and redrawn only on the main thread.
            override fun publishResults(constraint: CharSequence, results: FilterResults?) {
                results?.apply {
                    setListFilter(this.values as List<AgensiEntity>)
                }
            }
        }.also { filterInstance = it }
    }


    inner class AgencyViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val txtName = view.findViewById<TextView>(R.id.tv_agensi_name)
        val txtCity = view.findViewById<TextView>(R.id.tv_agensi_city)
        val txtId = view.findViewById<TextView>(R.id.tv_idAgensi)
    }
}
