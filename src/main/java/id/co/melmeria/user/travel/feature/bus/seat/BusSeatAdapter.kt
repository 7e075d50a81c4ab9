/*
 * Renders a seat-map grid from a flat list of null, BusSeat or BusAmenities entries. Null entries
 * become invisible cells that still hold their grid slot. Seats get a state background and
 * optional dimming, and amenities show their code. Only available, unselected seats take clicks: a
 * click marks the seat selected and passes its position and object to the constructor callback.
 */
package id.co.melmeria.user.travel.feature.bus.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusAmenities
import id.co.melmeria.user.travel.commons.data.model.BusSeat

import org.jetbrains.anko.sdk27.coroutines.onClick

class BusSeatAdapter(
    private val onItemCLick: (position: Int, busSeat: BusSeat) -> Unit
): RecyclerView.Adapter<BusSeatAdapter.BusSeatViewHolder>() {

    var listItem = listOf<Any?>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 means no fare filter. Any other value dims seats whose fare differs.
     */
    var filter: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusSeatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seat_map, parent, false)
        return BusSeatViewHolder(view)
    }

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: BusSeatViewHolder, position: Int) {
        val item = listItem[position]
        // Holders are recycled, so a listener left by an earlier available seat must be cleared
        // before this cell is bound.
        holder.itemView.setOnClickListener(null)
        when (item) {
            null -> holder.itemView.visibility = View.INVISIBLE
            is BusSeat -> {
                holder.itemView.visibility = View.VISIBLE
                holder.label.text = item.name
                // With filter 150000, a seat with fare 120000 is drawn at half opacity and stays
                // clickable. With -1, every seat is opaque.
                holder.itemView.alpha = if(filter != -1 && item.fare != filter)  0.5f else 1f

                when {
                    item.selected -> holder.seat.setBackgroundResource(R.drawable.shape_rounded_green)
                    item.available -> {
                        holder.seat.setBackgroundResource(R.drawable.shape_white_border_blue)
                        holder.itemView.onClick {
                            // The flag is set on the BusSeat object itself before the callback, so
                            // the next bind draws it green and gives it no listener.
                            item.selected = true
                            onItemCLick.invoke(position, item)
                        }
                    }
                    else -> holder.seat.setBackgroundResource(R.drawable.shape_rounded_sea_breeze)
                }

            }
            is BusAmenities -> {
                holder.itemView.visibility = View.VISIBLE
                holder.label.text = item.amenityCode
                // Alpha and background are reset because the recycled holder may have been dimmed
                // or tinted by a seat.
                holder.itemView.alpha = 1f
                holder.seat.background = holder.defaultSeatBackground

            }
        }
    }

    class BusSeatViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val seat = view.findViewById<TextView>(R.id.vSeat)
        val label = view.findViewById<TextView>(R.id.tvRowNumber)
        /**
         * Captured from the freshly inflated layout before any seat drawable replaces it, so
         * amenity cells can restore it.
         */
        val defaultSeatBackground = seat.background
    }

}
