/*
 * Lists bank accounts by name in a RecyclerView and reports the tapped account to the caller's
 * onItemClick callback. A tapped row also shows its check image before the callback runs.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.BankAccount
import org.jetbrains.anko.sdk27.coroutines.onClick

class BankAccountAdapter(private val items: List<BankAccount>,
                         private val onItemClick: (BankAccount) -> Unit) : RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankAccountViewHolder {
        return BankAccountViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search, parent, false))
    }

    override fun onBindViewHolder(holder: BankAccountViewHolder, position: Int) {
        val item = items[position]
        holder.txtBankName.text = item.bankName

        // The listener is set again on every bind, so it captures the item now shown in this
        // recycled holder.
        holder.itemView.onClick {
            holder.imgCheck.visibility = View.VISIBLE
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Looks up the name text and check image once per holder, so later binds reuse them.
     */
    inner class BankAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtBankName: TextView = view.findViewById(R.id.txt_bank_name)
        val imgCheck: ImageView = view.findViewById(R.id.img_check)
    }
}
