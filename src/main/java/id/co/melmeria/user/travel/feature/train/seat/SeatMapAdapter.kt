/*
 * Renders a seat-map grid from a flat list of Seat items. Each cell is a seat square coloured by
 * its status, a blank gap, or a column or row label. Assigning listItem or selectedSeat redraws
 * every cell, while updateStatus changes one seat in place and redraws only that cell. Taps are
 * wired only on available seats, and they report the adapter position and the item to the callback
 * given to the constructor.
 */
package id.co.melmeria.user.travel.feature.train.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Seat
import id.co.melmeria.user.travel.commons.data.model.SeatStatus
import id.co.melmeria.user.travel.commons.data.model.SeatType

import kotlinx.android.synthetic.main.item_seat_map.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SeatMapAdapter(val onItemClick:(Int, Seat) -> Unit):RecyclerView.Adapter<SeatMapAdapter.SeatMapViewHolder>() {
    var listItem :List<Seat> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedSeat:List<Seat> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SeatMapViewHolder, position: Int) {
        val item = listItem[position]
        // Holders are recycled, so the listener from an earlier binding is cleared first.
        // Otherwise a reused cell that now shows a taken seat or a label would still fire the old
        // callback.
        holder.itemView.setOnClickListener(null)

        when(item.type){
            SeatType.SEAT ->{
                holder.seat.visibility = View.VISIBLE
                // INVISIBLE keeps the view's layout space, unlike GONE, so every kind of cell
                // keeps the same footprint in the grid.
                holder.label.visibility = View.INVISIBLE

                when(item.status){
                    SeatStatus.NOT_AVAILABLE -> {
                        holder.seat.setBackgroundResource(R.drawable.shape_rounded_sea_breeze)
                    }
                    SeatStatus.AVAILABLE -> {
                        holder.seat.setBackgroundResource(R.drawable.shape_white_border_blue)
                        // This is the only branch that attaches a click handler, so unavailable
                        // and selected seats ignore taps.
                        holder.itemView.onClick {
                            onItemClick(position, item)
                        }
                    }
                    SeatStatus.SELECTED -> {
                        holder.seat.setBackgroundResource(R.drawable.shape_rounded_green)

                    }
                    else -> {
                    }
                }

            }
            SeatType.EMPTY -> {
                holder.seat.visibility = View.INVISIBLE
                holder.label.visibility = View.INVISIBLE
            }
            SeatType.COLUMN -> {
                holder.seat.visibility = View.INVISIBLE
                holder.label.visibility = View.VISIBLE
                // The column number is turned into text by the template, while the row label is
                // assigned as it stands.
                holder.label.text = "${item.columnNumber}"
            }

            SeatType.ROW -> {
                holder.seat.visibility = View.INVISIBLE
                holder.label.visibility = View.VISIBLE
                holder.label.text = item.rowNumber
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * This changes the Seat object inside the current list instead of replacing the list, so only
     * this position is rebound. The position must be inside listItem, or the lookup throws.
     */
    fun updateStatus(position: Int, seatStatus: SeatStatus){
        listItem[position].status = seatStatus
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatMapViewHolder {
        return SeatMapViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_seat_map,parent, false))
    }

    class SeatMapViewHolder(v:View):RecyclerView.ViewHolder(v){
        val seat: TextView = v.vSeat
        val label: TextView = v.tvRowNumber
    }

}
