/*
 * Lists passengers with their seats in a row and lets the user pick one passenger. The choice
 * lives in the mutable selected flag of each BusPassengerInfo, so a tap changes the same objects
 * handed to listPassenger, not a copy. Each tap clears every flag, sets the tapped one and redraws
 * the whole list, turning rows green or gray.
 */
package id.co.melmeria.user.travel.feature.bus.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo

import org.jetbrains.anko.sdk27.coroutines.onClick

class BusPassengerSeatAdapter :
    RecyclerView.Adapter<BusPassengerSeatAdapter.BusPassengerSeatViewHolder>() {
    /**
     * Assigning a new list redraws every row. Changing items in place needs its own notify call,
     * as the click handler makes.
     */
    var listPassenger = listOf<BusPassengerInfo>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusPassengerSeatViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_passenger_seat, parent, false)
        return BusPassengerSeatViewHolder(view)
    }

    override fun getItemCount(): Int = listPassenger.size

    override fun onBindViewHolder(holder: BusPassengerSeatViewHolder, position: Int) {
        val item = listPassenger[position]
        holder.apply {
            llContainer.visibility = View.VISIBLE
            // A passenger with no seat yet shows an empty seat label instead of null text.
            tvSeatNumber.text = item.seat?.name ?: ""
            tvSeatClass.visibility = View.GONE
            tvPassengerName.text = item.passenger.name ?: ""

            // The background is set in both branches because a recycled holder would otherwise
            // keep the previous row's drawable.
            if (item.selected)
                llParent.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.shape_rounded_green
                    )
            else
                llParent.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.shape_rounded_gray
                    )

            holder.itemView.apply {
                // The listener is replaced on every bind so it captures the item at this position.
                // Clearing all flags first leaves at most one passenger selected.
                onClick {
                    listPassenger.forEach {
                        it.selected = false
                    }

                    item.selected = true
                    notifyDataSetChanged()

                }
            }
        }
    }


    class BusPassengerSeatViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val llParent: LinearLayout = itemView.findViewById(R.id.llParent)
        val llContainer: LinearLayout = itemView.findViewById(R.id.llContainer)
        val tvSeatNumber: TextView = itemView.findViewById(R.id.tvSeatNumber)
        val tvSeatClass: TextView = itemView.findViewById(R.id.tvSeatClass)
        val tvPassengerName: TextView = itemView.findViewById(R.id.tvPassengerName)

        fun reset() {
            llContainer.visibility = View.VISIBLE
            llParent.setOnClickListener(null)
        }
    }
}
