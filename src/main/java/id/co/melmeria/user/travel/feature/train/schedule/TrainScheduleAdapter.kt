/*
 * Lists train schedules, each row showing the train name, departure and arrival times, stations,
 * class, adult fare and travel duration, with both times parsed from "yyyy-MM-dd HH:mm" strings. A
 * row is dimmed and its clicks do nothing when it has no seats, has fewer seats than
 * totalPassenger, or departs before selectedDepartDate. Otherwise a tap on the row goes to
 * onItemSelected and a tap on the detail text goes to onDetailClick. Setting listItems or
 * selectedDepartDate redraws all rows, but changing totalPassenger alone only takes effect on the
 * next bind.
 */
package id.co.melmeria.user.travel.feature.train.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.TrainSchedule
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.readableTimeFormat
import java.util.Date
import org.jetbrains.anko.sdk27.coroutines.onClick

class TrainScheduleAdapter(
    private val onItemSelected: (TrainSchedule) -> Unit,
    private val onDetailClick: (TrainSchedule) -> Unit
) : RecyclerView.Adapter<TrainScheduleAdapter.TrainScheduleViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder and read in onBindViewHolder, which always
     * runs after a holder has been created.
     */
    private lateinit var context: Context
    var listItems: List<TrainSchedule> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Has no setter that notifies, so changing it does not redraw rows that are already bound.
     */
    var totalPassenger: Int = 1
    var selectedDepartDate: Date = Date()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainScheduleViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_train_schedule, parent, false)
        return TrainScheduleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: TrainScheduleViewHolder, position: Int) {
        val item = listItems[position]
        val departDate = DateHelper.parseDate(item.timeDepart, "yyyy-MM-dd HH:mm")
        val arrivalDate = DateHelper.parseDate(item.timeArrive, "yyyy-MM-dd HH:mm")
        holder.tvTitle.text = item.trainName
        holder.tvDepartureTime.text = readableTimeFormat.format(departDate)
        holder.tvArrivalTime.text = readableTimeFormat.format(arrivalDate)
        holder.tvStationCodeDeparture.text = item.stationDepart
        holder.tvStationCodeArrival.text = item.stationArrive
        // The adult fare is truncated to Int before formatting, so 150000.75 is shown as 150000.
        holder.tvPrice.text = item.fare.priceAdt.toInt().toRupiah()
        holder.tvClassName.text = "${item.fare.classTrain} (${item.fare.subClass})"
        holder.tvTimeEstimation.text = DateHelper.calculateTimeDifference(departDate, arrivalDate, context.getString(R.string.kai_prefix_time))

        val seatAvailable = item.fare.seatAvailable.toInt()
        // For example, 3 seats with totalPassenger 4 dims the row. So does a departure earlier
        // than selectedDepartDate, even when it has plenty of seats.
        if (seatAvailable == 0 || seatAvailable < totalPassenger || departDate.before(selectedDepartDate)) {
            holder.itemView.alpha = 0.5f
            holder.tvSeat.text = "Sisa $seatAvailable Kursi"
            // The zero check comes first, so 0 seats with 2 passengers shows the no-seat text. A
            // row dimmed only because of its departure time gets empty detail text.
            holder.tvDetail.text = if (seatAvailable == 0) {
                context.getString(R.string.no_seat)
            } else if (seatAvailable < totalPassenger) {
                context.getString(R.string.ticket_insufficient_seats)
            } else {
                ""
            }
            // Unavailable schedules get click handlers that do nothing
            holder.tvDetail.onClick { }
            holder.rlParent.onClick { }
        } else {
            // Opacity is reset because a recycled view may still be dimmed from an unavailable
            // schedule. The handlers below likewise replace the empty ones left by such a row.
            holder.itemView.alpha = 1f
            // Above 50 seats a generic label is shown; otherwise the exact count is shown, e.g. 12
            // gives "Sisa 12 Kursi".
            holder.tvSeat.text = if (seatAvailable > 50) context.getString(R.string.tersedia) else "Sisa $seatAvailable Kursi"
            holder.tvDetail.text = context.getString(R.string.kai_detail)
            holder.tvDetail.onClick {
                onDetailClick(item)
            }
            holder.rlParent.onClick {
                onItemSelected(item)
            }
        }
    }

    /**
     * All child views are looked up once when the holder is created, so binding only sets their
     * contents.
     */
    class TrainScheduleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rlParent: RelativeLayout = itemView.findViewById(R.id.rlParent)
        val tvTitle: TextView = itemView.findViewById(R.id.tvKereta)
        val tvDepartureTime: TextView = itemView.findViewById(R.id.tvDepartureTime)
        val tvArrivalTime: TextView = itemView.findViewById(R.id.tvArrivalTime)
        val tvStationCodeDeparture: TextView = itemView.findViewById(R.id.tvStationCodeDeparture)
        val tvStationCodeArrival: TextView = itemView.findViewById(R.id.tvStationCodeArrival)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvSeat: TextView = itemView.findViewById(R.id.tvSeat)
        val tvClassName: TextView = itemView.findViewById(R.id.tvClassName)
        val tvDetail: TextView = itemView.findViewById(R.id.tvDetail)
        val tvTimeEstimation: TextView = itemView.findViewById(R.id.tvTimeEstimation)
    }
}
