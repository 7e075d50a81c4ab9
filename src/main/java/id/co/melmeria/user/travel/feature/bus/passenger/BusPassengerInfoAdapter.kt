/*
 * Shows bus passengers in a RecyclerView, one row per BusPassengerInfo. Each row shows either a
 * numbered "add passenger" prompt or the numbered name. Its subtitle is a warning or an age line,
 * depending on whether the passenger passes the check against mandatoryFiled. A seat line appears
 * when a seat is set. Assigning listItem rebinds every row, and tapping a row hands its position
 * and item to onItemClick.
 */
package id.co.melmeria.user.travel.feature.bus.passenger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassengerInfo
import org.jetbrains.anko.sdk27.coroutines.onClick

class BusPassengerInfoAdapter(
        private val context: Context ,
        private val mandatoryFiled: List<String> ,
        private val onItemClick: ((position: Int , item: BusPassengerInfo) -> Unit)
)
    : RecyclerView.Adapter<BusPassengerInfoAdapter.BusPassengerInfoViewHolder>() {

    /**
     * Only assigning a new list triggers notifyDataSetChanged, so changes to the list's contents
     * stay unseen until listItem is reassigned.
     */
    var listItem: List<BusPassengerInfo> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup , viewType: Int): BusPassengerInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_passenger_info , parent , false)
        return BusPassengerInfoViewHolder(view)
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: BusPassengerInfoViewHolder , position: Int) {
        val item = listItem[position]
        // Position is zero-based, so the row at position 0 is labelled as passenger 1.
        if (item.passenger.name == null) {
            holder.title.text = context.getString(R.string.bus_add_n_passenger).format(position + 1)
            holder.subTitle.visibility = View.GONE
        } else {
            holder.title.text = context.getString(R.string.n_fullname).format(position + 1 , item.passenger.name)
            holder.subTitle.visibility = View.VISIBLE
        }

        // This check runs even when the name is null, but the subtitle is already hidden in that
        // case, so the warning only shows for named passengers.
        if (!item.passenger.isValidMandatory(mandatoryFiled)) {

            holder.subTitle.text = context.getString(R.string.kai_fullfill_data)
            holder.subTitle.setTextColor(ContextCompat.getColor(context , R.color.pt_light_orange))
        } else {

            holder.subTitle.text = "Umur" + " | " + item.passenger.age + " Tahun"
            holder.subTitle.setTextColor(ContextCompat.getColor(context , R.color.dust))
        }

        if (item.seat != null) {
            holder.content.text = "Pergi".plus(": ").plus("Kursi").plus(" ").plus(item.seat!!.name)

            holder.content.visibility = View.VISIBLE
        } else {
            holder.content.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled holder reports the position and
        // item from its latest binding.
        holder.itemView.onClick {
            onItemClick(position , item)
        }
    }

    class BusPassengerInfoViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val title = v.findViewById<TextView>(R.id.tvTitle)
        val subTitle = v.findViewById<TextView>(R.id.tvSubtitle)
        val content = v.findViewById<TextView>(R.id.tvContent)
        val subContent = v.findViewById<TextView>(R.id.tvSubContent)
        val arrow = v.findViewById<ImageView>(R.id.ivArrow)
    }

}
