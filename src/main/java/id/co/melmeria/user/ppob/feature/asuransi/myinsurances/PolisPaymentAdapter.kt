/*
 * Lists the payments of a policy in a RecyclerView, showing each row's paid date and its amount
 * formatted as rupiah. Assigning listItem replaces the whole list and redraws every row.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.utils.ext.toRupiah

class PolisPaymentAdapter : RecyclerView.Adapter<PolisPaymentAdapter.PolisPaymentViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until a list is assigned.
     */
    var listItem: List<AsuransiModel.Payment> = emptyList()
        set(value) {
            field = value
            // Without this call a new list would stay hidden until the next layout pass, and no
            // per-item diff is done.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolisPaymentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_polis_payment, parent, false)
        return PolisPaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PolisPaymentViewHolder, position: Int) {
        val payment = listItem[position]
        holder.paymentDate.text = payment.paidAt
        holder.amount.text = payment.amount.toRupiah()
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * Looks up both text views once per inflated row, so binding a row does no findViewById calls.
     */
    class PolisPaymentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val paymentDate: TextView = v.findViewById(R.id.tvPaymentDate)
        val amount: TextView = v.findViewById(R.id.tvTotalBayar)
    }
}
