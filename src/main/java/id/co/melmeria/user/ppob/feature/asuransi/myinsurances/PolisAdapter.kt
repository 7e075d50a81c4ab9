/*
 * Renders each Polis into an item_polis row and forwards taps on its detail and claim buttons to
 * callbacks supplied by the owner. Assigning listItem swaps in a new list and redraws everything.
 * getItemCount sizes the list from listItem, and onBindViewHolder fills one row's texts and
 * decides whether its claim button is visible.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel.Polis
import id.co.melmeria.util.ext.toVisibility

import org.jetbrains.anko.sdk27.coroutines.onClick

class PolisAdapter(
    val onDetailClick: (Polis) -> Unit,
    val onClaimClick: (Polis) -> Unit
) : RecyclerView.Adapter<PolisAdapter.PolisViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged with no diffing, so every assignment rebinds all rows,
     * and an empty list shows none.
     */
    var listItem: List<Polis> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolisViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_polis, parent, false)
        return PolisViewHolder(v)
    }

    override fun onBindViewHolder(holder: PolisViewHolder, position: Int) {
        // position is always below listItem.size because getItemCount reports that size.
        val data = listItem[position]

        holder.title.text = data.name
        holder.noPolis.text = "Nomor Polis Anda: ${data.activationNo}"
        holder.status.text = "Status : ${data.status}"
        holder.premiDate.text = "Tanggal Premi : ${data.premiumDate}"
        holder.dueDate.text = "Tanggal jatuh tempo : ${data.dueDate}"

        // Listeners are set again on every bind, so a recycled holder reports the Polis now shown
        // rather than an earlier one.
        holder.detail.onClick { onDetailClick(data) }
        holder.klaim.onClick { onClaimClick(data) }
        // The claim button's visibility depends on both isActive and isStatusChangeable being
        // true; for example, an active policy whose status cannot change gets the false case.
        holder.klaim.visibility = (data.isActive && data.isStatusChangeable).toVisibility()
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    class PolisViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.tvTitle)
        val noPolis: TextView = v.findViewById(R.id.tvNoPolis)
        val status: TextView = v.findViewById(R.id.tvStatus)
        val premiDate: TextView = v.findViewById(R.id.tvTglPremi)
        val dueDate: TextView = v.findViewById(R.id.tvDueDate)
        val detail: TextView = v.findViewById(R.id.btnDetail)
        val klaim: TextView = v.findViewById(R.id.tvKlaim)
    }
}
