/*
 * Shows fare choices as single-choice radio rows. The value -1 is shown as "Semua", and every
 * other value is formatted as rupiah. The checked row is tracked by position, but the callback
 * receives the fare value.
 */
package id.co.melmeria.user.travel.feature.bus.seat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.travel.R
import id.co.melmeria.user.utils.ext.toRupiah

import org.jetbrains.anko.sdk27.coroutines.onClick

class BusSeatFilterAdapter(
    private val onItemClick: (Int) -> Unit
)  : RecyclerView.Adapter<BusSeatFilterAdapter.BusSeatFilterViewHolder>() {

    /**
     * Position of the checked row. It starts at the first row and is not reset when listItem is
     * replaced.
     */
    private var selected : Int = 0

    var listItem = listOf<Int>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusSeatFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radio_button, parent, false)
        return BusSeatFilterViewHolder(view)
    }

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: BusSeatFilterViewHolder, position: Int) {
        val item = listItem[position]
        holder.radio.text = if(item == -1) "Semua" else item.toRupiah()
        holder.radio.isChecked = selected == position
        holder.radio.onClick {
            selected = position
            // Rebinding all rows unchecks the previously checked one. The callback then receives
            // the fare, for example 150000, or -1 for the "Semua" row.
            notifyDataSetChanged()
            onItemClick.invoke(item)
        }
    }

    class BusSeatFilterViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val radio = v.findViewById<RadioButton>(R.id.radio)
    }
}
