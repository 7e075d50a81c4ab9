/*
 * Shows each saved Passenger's full name in a RecyclerView row and reports a tap on that row's
 * change-data text to the owner as the row's position. Assigning itemList replaces the whole list,
 * and every visible row is rebound from it.
 */
package id.co.melmeria.user.travel.feature.train.savedpassengers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Passenger
import org.jetbrains.anko.sdk27.coroutines.onClick

class SavedPassengersAdapter(private val onItemClick: (itemIndex: Int) -> Unit): RecyclerView.Adapter<SavedPassengersAdapter.SavedPassengerViewHolder>() {

    class SavedPassengerViewHolder(v: View): RecyclerView.ViewHolder(v){
        val name = v.findViewById<TextView>(R.id.tvNamePassenger)
        val ubah = v.findViewById<TextView>(R.id.tvChangeData)
    }

    /**
     * Replaced whole, never edited in place, so the setter is the only place that signals a
     * change.
     */
    var itemList: List<Passenger> = listOf()
        set(value){
            field = value
            // Redraws every row without diffing, which is needed because there is no per-item
            // change signal.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedPassengerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_passengers, parent, false)
        return SavedPassengerViewHolder(v)
    }

    override fun getItemCount(): Int{
        return itemList.size
    }

    override fun onBindViewHolder(holder: SavedPassengerViewHolder, position: Int) {
        val item = itemList[position]
        holder.name.text = item.fullName
        // Binding sets a new click listener each time, so a reused holder reports its current
        // position rather than the old one.
        holder.ubah.onClick { onItemClick(position) }
    }
}
