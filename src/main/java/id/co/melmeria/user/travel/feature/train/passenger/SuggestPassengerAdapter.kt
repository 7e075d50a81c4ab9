/*
 * Shows a list of suggested passengers, each row displaying the Passenger's toString() text.
 * Assigning listItem redraws every row. Tapping a row passes that row's Passenger to the callback
 * given to the constructor.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Passenger
import org.jetbrains.anko.sdk27.coroutines.onClick

class SuggestPassengerAdapter(private val onitemClick: (Passenger) -> Unit) : RecyclerView.Adapter<SuggestPassengerAdapter.SuggestPassengerViewHolder>() {

    /**
     * Setting this replaces the list and calls notifyDataSetChanged, so all visible rows are
     * rebound.
     */
    var listItem: List<Passenger> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestPassengerViewHolder {
        return SuggestPassengerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_suggest_passenger, parent, false)
        )
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: SuggestPassengerViewHolder, position: Int) {
        holder.name.text = listItem[position].toString()
        holder.itemView.onClick {
            // The list is read at tap time, using the position captured when the row was bound.
            onitemClick.invoke(listItem[position])
        }
    }

    class SuggestPassengerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name = v.findViewById<TextView>(R.id.tvSuggestPassenger)
    }

}
