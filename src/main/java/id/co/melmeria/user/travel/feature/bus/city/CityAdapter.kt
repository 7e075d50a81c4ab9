/*
 * Shows a list of cities in a RecyclerView, narrows it by a case-insensitive name search, and
 * hands the tapped city to the callback given to the constructor. Assigning listCity replaces both
 * the full list and the shown list. The Filter computes a subset of listCity and publishes it
 * through setFilteredCity, which redraws every row.
 */
package id.co.melmeria.user.travel.feature.bus.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.City

import org.jetbrains.anko.sdk27.coroutines.onClick

class CityAdapter(private val onItemClickListener: (City) -> Unit) :
    RecyclerView.Adapter<CityAdapter.CityViewHolder>(), Filterable {

    /**
     * Rows are drawn from this list, while listCity stays the full source that every search runs
     * against.
     */
    private var filteredCity: List<City> = emptyList()

    var listCity: List<City> = emptyList()
        set(value) {
            field = value
            // New data clears any active search, so the whole list is shown until the filter runs
            // again.
            setFilteredCity(value)
        }

    private fun setFilteredCity(value: List<City>) {
        filteredCity = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
        return CityViewHolder(view)
    }

    override fun getItemCount(): Int = filteredCity.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // Position indexes the filtered list, so after a search row 0 is the first matching city,
        // not the first city overall.
        val city = filteredCity[position]
        holder.tvName.text = "${city.name}"

        holder.itemView.onClick {
            holder.check.visibility = View.VISIBLE
            onItemClickListener.invoke(city)
        }
    }

    private var filterInstance: Filter? = null

    /**
     * The Filter is built on the first call and cached in filterInstance, so later calls return
     * the same object.
     */
    override fun getFilter(): Filter = filterInstance ?: object : Filter() {
        override fun performFiltering(searchQuery: CharSequence): FilterResults {
            return FilterResults().also {
                // A blank query such as "  " returns the full list rather than an empty match.
                it.values = if (searchQuery.isBlank()) {
                    listCity
                } else {
                    // With ignoreCase set to true, the query "jak" matches a name containing
                    // "Jak".
                    listCity.filter { city -> city.name.contains(searchQuery, true) }
                }
            }
        }

        override fun publishResults(searchQuery: CharSequence?, result: FilterResults?) {
            result?.let {
                setFilteredCity(it.values as List<City>)
            }
        }
    }.also { filterInstance = it }

    class CityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvName = v.findViewById<TextView>(R.id.tvCityName)
        val check = v.findViewById<ImageView>(R.id.ivTick)
    }
}
