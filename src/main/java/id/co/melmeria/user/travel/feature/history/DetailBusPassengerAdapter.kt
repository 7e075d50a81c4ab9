/*
 * Shows a list of bus passengers as rows of the shared passenger-info layout. Each row takes the
 * passenger at its position and fills in the name, an age line in the dust colour and a seat line
 * for the outgoing trip.
 */
package id.co.melmeria.user.travel.feature.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassenger

/**
 * The list is held as a read-only reference, so the row count and row contents follow it exactly
 * as it was given.
 */
class DetailBusPassengerAdapter(val listItem: List<BusPassenger>) :
    RecyclerView.Adapter<DetailBusPassengerAdapter.DetailBusPassengerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailBusPassengerViewHolder {
        return DetailBusPassengerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_passenger_info, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: DetailBusPassengerViewHolder, position: Int) {
        val item = listItem[position]
        holder.title.text = item.name
        // The age is written into a fixed label, so an age of 30 shows as "Umur | 30 Tahun".
        holder.subTitle.text = "Umur | ${item.age} Tahun"
        holder.subTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dust))
        // Visibility is set on every bind, so a recycled row always shows the subtitle and content
        // lines whatever state it was left in.
        holder.subTitle.visibility = View.VISIBLE
        holder.content.text = "Pergi: Kursi ${item.seatName}"
        holder.content.visibility = View.VISIBLE
    }

    /**
     * Looks up the four row views once for each inflated row, so binding does not search the view
     * tree again.
     */
    class DetailBusPassengerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subTitle: TextView = view.findViewById(R.id.tvSubtitle)
        val content: TextView = view.findViewById(R.id.tvContent)
        val subContent: TextView = view.findViewById(R.id.tvSubContent)
    }
}
