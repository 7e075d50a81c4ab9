/*
 * Shows a list of train passengers, one row per PassengerInfo, and reports row taps to the caller
 * with the row's index and item. Assigning listItem refreshes the whole list. onBindViewHolder
 * fills adult and infant rows in different ways. An adult row shows the name or a numbered
 * placeholder, an identity line or a prompt to complete the data, and the outbound and return
 * seats. An infant row shows the name and a birth-date line, and hides both seat lines.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.PassengerInfo
import id.co.melmeria.user.travel.commons.data.model.PassengerType
import org.jetbrains.anko.sdk27.coroutines.onClick

class PassengerInfoAdapter(private val context: Context, private val onItemClick: (Int, PassengerInfo) -> Unit) : RecyclerView.Adapter<PassengerInfoAdapter.PassengerInfoViewHolder>() {

    /**
     * Each assignment replaces the list and calls notifyDataSetChanged, so every visible row is
     * rebound even if only one passenger changed.
     */
    var listItem: List<PassengerInfo> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerInfoViewHolder {
        return PassengerInfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_passenger_info, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: PassengerInfoViewHolder, position: Int) {
        val item = listItem[position]
        // Only ADULT and INFANT have branches here; for any other type no view text or visibility
        // is set in this method.
        if (item.passengerType == PassengerType.ADULT){

            // A missing first name shows a numbered placeholder built from position + 1, so
            // position 0 reads as passenger 1, and hides the subtitle.
            if (item.passenger.firstName == null) {
                holder.title.text = String.format(context.getString(R.string.n_penumpang_dewasa), position.plus(1))
                holder.subTitle.visibility = View.GONE
            } else {
                holder.title.text = String.format(context.getString(R.string.n_fullname), position.plus(1), item.passenger.fullName)
                holder.subTitle.visibility = View.VISIBLE
            }
            // The identity line appears only when both the identity number and the phone number
            // are non-empty; if either is missing, an orange prompt is shown instead. A null
            // identityType falls back to the KTP string.
            if (!item.passenger.identityNumber.isNullOrEmpty() && !item.passenger.phoneNumber.isNullOrEmpty()) {
                holder.subTitle.text = "${item.passenger.identityType ?: context.getString(R.string.kai_ktp)} | ${item.passenger.identityNumber}"
                holder.subTitle.setTextColor(ContextCompat.getColor(context, R.color.dust))
            } else {
                holder.subTitle.text = context.getString(R.string.kai_fullfill_data)
                holder.subTitle.setTextColor(ContextCompat.getColor(context, R.color.pt_light_orange))
            }

            if (item.seat != null) {
                holder.content.visibility = View.VISIBLE
                // A non-empty rowNumber adds the "Pergi:" prefix to the seat code: rowNumber "5"
                // with seatCode "A1" gives "Pergi: A1", while a null or empty rowNumber gives just
                // "A1".
                holder.content.text = item.seat?.rowNumber.orEmpty()
                        .takeIf(String::isNotEmpty)
                        ?.let { "Pergi: ${item.seat?.seatCode}" }
                        ?: item.seat?.seatCode
            } else {
                holder.content.visibility = View.GONE
            }
            // The return seat line is shown only when seatRet is set, and it always carries the
            // "Pulang:" prefix.
            if (item.seatRet != null) {
                holder.subContent.visibility = View.VISIBLE
                holder.subContent.text = "Pulang: ${item.seatRet?.seatCode}"
            } else {
                holder.subContent.visibility = View.GONE
            }
        }else if(item.passengerType == PassengerType.INFANT){
            if (item.passenger.firstName == null) {
                holder.title.text = String.format(context.getString(R.string.n_penumpang_bayi), position.plus(1))
                holder.subTitle.visibility = View.GONE
            } else {
                holder.title.text = String.format(context.getString(R.string.n_fullname), position.plus(1), item.passenger.fullName)
                holder.subTitle.visibility = View.VISIBLE
            }
            // A null birthDate shows a generic infant label; otherwise the birth date is passed
            // into the prefixed infant string.
            holder.subTitle.text = if(item.passenger.birthDate == null){
                context.getString(R.string.kai_infant)
            }else{
                String.format(context.getString(R.string.kai_prefix_infant, item.passenger.birthDate))
            }
            holder.subTitle.setTextColor(ContextCompat.getColor(context, R.color.dust))
            holder.content.visibility = View.GONE
            holder.subContent.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures this bind's position and item, so a
        // tap reports the values from the last time the row was bound.
        holder.itemView.onClick {
            onItemClick.invoke(position, item)
        }

    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    class PassengerInfoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title = v.findViewById<TextView>(R.id.tvTitle)
        val subTitle = v.findViewById<TextView>(R.id.tvSubtitle)
        val content = v.findViewById<TextView>(R.id.tvContent)
        val subContent = v.findViewById<TextView>(R.id.tvSubContent)
        val arrow = v.findViewById<ImageView>(R.id.ivArrow)
    }

}
