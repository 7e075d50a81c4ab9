/*
 * Shows a trip's terminal options as a single-choice list of rows with a radio button each. The
 * adapter holds the list it was given and keeps the selection in each item's own selected flag,
 * not in the adapter. Tapping a row or its radio button clears every flag, marks that item, hands
 * it to the callback and then redraws every row.
 */
package id.co.melmeria.user.travel.feature.bus.bpdp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BoardDropTimes
import id.co.melmeria.user.travel.commons.util.Helper
import org.jetbrains.anko.sdk27.coroutines.onClick

class BpdpAdapter(
        private val onItemSelected: (BoardDropTimes) -> Unit) : RecyclerView.Adapter<BpdpAdapter.BpdpViewHolder>() {

    /**
     * Every assignment replaces the whole list and redraws all rows, with no diffing, so callers
     * should pass a new list rather than editing this one in place.
     */
    var listBpdp: List<BoardDropTimes> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return listBpdp.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BpdpViewHolder {
        val vi = LayoutInflater.from(parent.context)
        val view = vi.inflate(R.layout.item_bpdp, parent, false)
        return BpdpViewHolder(view)
    }

    override fun onBindViewHolder(holder: BpdpViewHolder, position: Int) {
        val item = listBpdp[position]
        holder.tvTerminal.text = item.bpName.toString()
        holder.tvAddress.text = item.location.toString()
        holder.tvClock.text = Helper.minuteToHourMinute(item.time)
        holder.rbCheck.isChecked = item.selected
        // A new listener is set on every bind, so the item it captures always matches the position
        // now shown by this recycled holder.
        holder.rbCheck.onClick {
            listBpdp.forEach { it.selected = false }
            item.selected = true
            onItemSelected.invoke(item)
            // A full redraw is needed because the other rows' radio buttons only become unchecked
            // when they are bound again from their cleared flags.
            notifyDataSetChanged()
        }
        holder.itemView.onClick {
            listBpdp.forEach { it.selected = false }
            item.selected = true
            onItemSelected.invoke(item)
            notifyDataSetChanged()
        }
    }

    class BpdpViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvTerminal: TextView = v.findViewById(R.id.tvTerminal)
        val tvClock: TextView = v.findViewById(R.id.tvClock)
        val tvAddress: TextView = v.findViewById(R.id.tvAddress)
        val rbCheck: RadioButton = v.findViewById(R.id.rbTerminal)
    }
}
