/*
 * Renders booking history rows, picking the icon, label and transport name from each booking's
 * type and filling the trip fields. Row clicks go to onItemClick. Binding the final row calls
 * onReachBottom so the owner can request another page. Assigning listItems redraws every row.
 */
package id.co.melmeria.user.travel.feature.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.HistoryBooking

import org.jetbrains.anko.sdk27.coroutines.onClick

class HistoryBookingAdapter(
    val onItemClick: (HistoryBooking) -> Unit,
    val onReachBottom: (position: Int) -> Unit
): RecyclerView.Adapter<HistoryBookingAdapter.HistoryBookingViewHolder>() {

    /**
     * There is no diffing: each assignment rebinds all rows, so adding a page means assigning a
     * new, longer list.
     */
    var listItems: List<HistoryBooking> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryBookingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_booking, parent, false)
        return HistoryBookingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: HistoryBookingViewHolder, position: Int) {
        val item = listItems[position]

        // "TRAIN" must match exactly, while "BUS" ignores case. Any other type sets none of the
        // views below, and the icon, label and trip texts are left untouched.
        if (item.type == "TRAIN"){
            holder.icon.setImageResource(R.drawable.art_kereta_api)
            holder.type.text = holder.itemView.context.getString(R.string.kai_kereta_api)
            holder.dateOrder.text = item.departureTrip?.dateFull ?: ""
            holder.departure.text = item.departureTrip?.originName ?: ""
            holder.destination.text = item.departureTrip?.destinationName ?: ""
            // Train rows show trainName and bus rows show travel. Unlike the other fields, these
            // two have no "" fallback.
            holder.transportName.text = item.departureTrip?.trainName
        }else if (item.type.equals("BUS", true)){
            holder.icon.setImageResource(R.drawable.art_bus)
            holder.type.text = holder.itemView.context.getString(R.string.bus_and_travel)
            holder.dateOrder.text = item.departureTrip?.dateFull ?: ""
            holder.departure.text = item.departureTrip?.originName ?: ""
            holder.destination.text = item.departureTrip?.destinationName ?: ""
            holder.transportName.text = item.departureTrip?.travel
        }

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.onClick {
            onItemClick(item)
        }

        // Binding the last item signals that the list end was reached
        if (position == (listItems.size - 1)){
            onReachBottom(position)
        }
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets their content.
     */
    class HistoryBookingViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val icon = v.findViewById<ImageView>(R.id.ivTransportType)
        val type = v.findViewById<TextView>(R.id.tvTransportType)
        val dateOrder = v.findViewById<TextView>(R.id.tvDate)
        val departure = v.findViewById<TextView>(R.id.tvDepartureOrder)
        val destination = v.findViewById<TextView>(R.id.tvDestination)
        val arrow = v.findViewById<ImageView>(R.id.ivArrow)
        val transportName = v.findViewById<TextView>(R.id.tvTransportName)
    }
}
