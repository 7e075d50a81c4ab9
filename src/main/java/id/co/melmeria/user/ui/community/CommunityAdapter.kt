/*
 * Shows communities in a searchable list, where each row has the community name and a check mark
 * on the main one. Tapping a row passes it to onItemClick and makes it the only main community.
 * Setting listCommunity resets the shown list. getFilter returns a cached Filter whose results
 * replace listFilter. Rows are bound from listFilter, while selection changes are made on
 * listCommunity. A filtered list holds the same Community objects, so the change reaches the rows
 * shown.
 */
package id.co.melmeria.user.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.Community
import id.co.melmeria.util.ext.toVisibility
import org.jetbrains.anko.sdk27.coroutines.onClick

class CommunityAdapter(val onItemClick: (Community) -> Unit) :
    RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder>(), Filterable {

    /**
     * Assigning replaces both the full and the shown list, so any earlier filter result is dropped
     * until filtering runs again.
     */
    var listCommunity: List<Community> = emptyList()
        set(value) {
            field = value
            listFilter = value
            notifyDataSetChanged()
        }
    /**
     * Rows now on screen; positions in onBindViewHolder and getItemCount index this list, not
     * listCommunity.
     */
    private var listFilter: List<Community> = emptyList()
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filterInstance: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search, parent, false)
        return CommunityViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        val community = listFilter[position]
        holder.title.text = community.communityName
        // Only a flag of exactly 1 shows the check mark; other values hide it as decided by
        // toVisibility.
        holder.imgCheck.visibility = (community.isMainCommunity == 1).toVisibility()
        holder.itemView.onClick {
            onItemClick(community)

            // Clears every flag and then sets 1 on the id that matches. Tapping the row with id 7
            // leaves only items with id 7 marked, including ones hidden by the filter.
            listCommunity.forEach {
                it.isMainCommunity = 0

                if (it.communityId == community.communityId) {
                    it.isMainCommunity = 1
                }
            }

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = listFilter.size

    override fun getFilter(): Filter {
        return filterInstance ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val result = FilterResults()

                // A null or blank constraint such as "  " restores the full list. Otherwise a name
                // matches if it contains the text, ignoring case, so "bar" matches "Barbell Club".
                val filteredList = if (constraint.isNullOrBlank()) {
                    listCommunity
                } else {
                    listCommunity.filter {
                        it.communityName.contains(constraint, true)
                    }
                }

                result.values = filteredList
                return result
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result leaves the shown list unchanged.
                if (results != null) {
                    listFilter = results.values as List<Community>
                    notifyDataSetChanged()
                }
            }
        }.also { filterInstance = it }
    }

    inner class CommunityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.txt_bank_name)
        val imgCheck: ImageView = v.findViewById(R.id.img_check)
    }
}
