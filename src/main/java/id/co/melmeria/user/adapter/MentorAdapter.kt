/*
 * Shows MentorEntity rows in a RecyclerView and lets them be narrowed by a text query. Assigning
 * listMentor replaces both the full list and the displayed list. The filter always searches
 * listMentor and publishes its matches into listFilter, which drives both the item count and
 * binding. A tap forwards the bound entity to the listener.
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
import id.co.melmeria.user.model.MentorEntity

class MentorAdapter(private val onItemClickListener: OnItemClickListener<MentorEntity>):
    RecyclerView.Adapter<MentorAdapter.MentorViewHolder>(), Filterable {

    /**
     * The rows currently displayed; it is empty until listMentor is assigned.
     */
    private var listFilter = listOf<MentorEntity>()

    var listMentor = listOf<MentorEntity>()
        set(value) {
            field = value
            // This discards any earlier filter result, so a new list shows unfiltered until the
            // filter runs again.
            listFilter = value
            notifyDataSetChanged()
        }

    inner class MentorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.tv_agensi_name)
        val txtCity: TextView = view.findViewById(R.id.tv_agensi_city)
        val txtId: TextView = view.findViewById(R.id.tv_idAgensi)
        val txtType: TextView = view.findViewById(R.id.tv_agensi_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_agency, parent, false)
        return MentorViewHolder(view)
    }

    override fun getItemCount() = listFilter.size

    override fun onBindViewHolder(holder: MentorViewHolder, position: Int) {
        val entity = listFilter[position]

        holder.txtName.text = entity.name
        holder.txtCity.text = entity.city
        holder.txtId.text = entity.melmeriaId
        // The type label is hidden for every mentor row.
        holder.txtType.visibility = View.GONE

        // The lambda captures this bind's entity, so a recycled holder reports whichever entity it
        // was last bound to.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(entity) }
    }

    private var filterInstance: Filter? = null

    override fun getFilter(): Filter {
        // The filter is built on the first call and cached in filterInstance, so later calls
        // return the same object.
        return filterInstance ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                // A blank query such as "  " returns the whole list. Otherwise the match is a
                // case-insensitive substring test on city or name, and a null field counts as no
                // match. For example, "jak" matches the city "Jakarta".
                results.values = if (constraint.isBlank()) listMentor
                else {
                    listMentor.filter { e ->
                        e.city?.contains(constraint, true) ?: false
                                || e.name?.contains(constraint, true) ?: false
                    }
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults?) {
                if (results != null) {
                    // Null results leave the current rows unchanged.
                    listFilter = results.values as List<MentorEntity>
                    notifyDataSetChanged()
                }
            }

        }.also { filterInstance = it }
    }
}
