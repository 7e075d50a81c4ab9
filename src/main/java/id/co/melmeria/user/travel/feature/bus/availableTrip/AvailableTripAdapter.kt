/*
 * Binds AvailableTrip entries into bus trip rows showing the operator, bus type, times, boarding
 * and drop points, price and seat status. Trips with too few seats for totalPassenger are dimmed
 * and their taps ignored; other trips report a row tap through onItemSelected and a detail tap
 * through onDetailClick. Assigning listItems rebinds every row, but changing totalPassenger does
 * not trigger a rebind. Set totalPassenger before listItems, or rebind afterwards.
 */
package id.co.melmeria.user.travel.feature.bus.availableTrip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.utils.ext.toRupiah
import org.jetbrains.anko.sdk27.coroutines.onClick

class AvailableTripAdapter(
    private val onItemSelected: (AvailableTrip) -> Unit,
    private val onDetailClick: (AvailableTrip) -> Unit
) :
    RecyclerView.Adapter<AvailableTripAdapter.AvailableTripViewHolder>() {

    /**
     * This is captured in onCreateViewHolder and read in onBindViewHolder for string resources;
     * RecyclerView always creates a holder before binding one.
     */
    private lateinit var context: Context
    var totalPassenger = 1

    var listItems = listOf<AvailableTrip>()

        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableTripViewHolder {
        context = parent.context
        return AvailableTripViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_available_trip, parent, false)
        )
    }

    override fun getItemCount() = listItems.size

    override fun onBindViewHolder(holder: AvailableTripViewHolder, position: Int) {
        val item = listItems[position]

        // The !! throws if boardingTimes is null. An empty list shows a placeholder; otherwise the
        // first entry's location is used, and dropPoint works the same way.
        val embarkPoint =
            if (item.boardingTimes!!.isEmpty()) "Tidak tersedia" else item.boardingTimes!![0].location
        val dropPoint =
            if (item.droppingTimes!!.isEmpty()) "Tidak tersedia" else item.droppingTimes!![0].location

        holder.tvOperatorName.text = item.travels.toString()
        holder.tvType.text = item.busType.toString()
        holder.tvDepartureTime.text = Helper.minuteToHourMinute(item.departureTime)
        holder.tvArrivalTime.text = Helper.minuteToHourMinute(item.arrivalTime)
        holder.tvBoardDrop.text = "$embarkPoint - $dropPoint"
        // Only the first fare is shown. It must be a Float, and toInt() truncates it, so 125000.9
        // becomes 125000 before formatting.
        holder.tvPrice.text = (item.fares[0] as Float).toInt().toRupiah()

        // Example: with totalPassenger 3 and availableSeats 2 the row is dimmed with the
        // insufficient-seat text; with availableSeats 0 it shows the not-available text instead.
        if ((totalPassenger > item.availableSeats) || item.availableSeats == 0) {

            holder.itemView.alpha = 0.5F
            holder.tvAvailableSeat.text = item.availableSeats.toString() + " Kursi tersedia"
            holder.tvDetail.text =
                if (item.availableSeats == 0) context.getString(R.string.bus_seats_not_available)
                else context.getString(R.string.bus_issuficient_seat)
            // Replace click handlers left over from a recycled view
            holder.rlParent.onClick { }
            holder.tvDetail.onClick { }

        } else {
            // Full opacity is restored because a recycled holder may still be dimmed from an
            // earlier trip.
            holder.itemView.alpha = 1F

            // Counts above 50 show a generic available string: 51 shows that string, while 50
            // shows "Sisa 50 Kursi".
            holder.tvAvailableSeat.text =
                if (item.availableSeats > 50) context.getString(R.string.tersedia) else "Sisa ${item.availableSeats} Kursi"
            holder.tvDetail.text = context.getString(R.string.kai_detail)

            // A fresh handler is set on each bind so the click reports this position's trip, not
            // one from a recycled view.
            holder.rlParent.onClick {
                onItemSelected(item)
            }

            holder.tvDetail.onClick {
                onDetailClick(item)
            }
        }
    }


    /**
     * Each view is looked up once when the holder is created.
     */
    class AvailableTripViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val rlParent: RelativeLayout = itemView.findViewById(R.id.rlParent)
        val tvOperatorName: TextView = itemView.findViewById(R.id.tvOperatorName)
        val tvDepartureTime: TextView = itemView.findViewById(R.id.tvDepartureTime)
        val tvArrivalTime: TextView = itemView.findViewById(R.id.tvArrivalTime)
        val tvBoardDrop: TextView = itemView.findViewById(R.id.tvBoardDrop)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvAvailableSeat: TextView = itemView.findViewById(R.id.tvAvailableSeat)
        val tvDetail: TextView = itemView.findViewById(R.id.tvDetail)

    }
}
