/*
 * Shows a paged list of transactions in a RecyclerView, where any entry flagged isLoadMore is
 * drawn as a loading row instead of a transaction. Binding the last position asks loadMoreListener
 * for the next page, but only once: isLoading blocks further requests until the caller adds the
 * new data and calls notifyDataChanged. The caller sets isMoreDataAvailable to false to stop
 * requests entirely. The sof field picks how amounts are formatted, and row taps are passed to
 * ViewAction.
 */
package id.co.melmeria.user.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.util.ext.convertDateFormat
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import org.jetbrains.anko.sdk27.coroutines.onClick

class TransactionHistoryAdapter(val list: MutableList<TransactionHistory>, private val viewAction: ViewAction) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ViewAction {
        fun onItemClicked(info: TransactionHistory)
    }

    /**
     * The loading type is 0 and the item type is 1, and onCreateViewHolder treats any type other
     * than 1 as loading.
     */
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_LOADING = 0

    var loadMoreListener: OnLoadMoreListener? = null
    var isMoreDataAvailable = true
    var isLoading = false
    var sof = SOF.EMONEY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = layoutInflater.inflate(R.layout.transaction_history_item, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.transaction_history_load_item, parent, false)
                LoadViewHolder(view)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // Only a value of true selects the loading row, and every other value is drawn as a
        // transaction.
        return when (list[position].isLoadMore) {
            true -> {
                VIEW_TYPE_LOADING
            }
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The request fires on the last row. For example, with 20 entries, position 19 satisfies
        // 19 >= 19, but position 18 does not. The flag is set before the listener is called, so
        // binds that happen during the call cannot trigger a second request.
        when (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && null != loadMoreListener) {
            true -> {
                isLoading = true
                loadMoreListener?.onLoadMore()
            }
            false -> {}
        }

        // Loading rows have nothing to bind.
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                if (position in 0 until list.size) {
                    list[position].let { item ->
                        (viewHolder as ItemViewHolder).bindData(item)
                        // Setting the listener on every bind replaces the previous one, so a
                        // recycled view reports the item it currently shows.
                        viewHolder.itemView.onClick {
                            viewAction.onItemClicked(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resetting isLoading after the refresh lets the new last row request the following page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: TransactionHistory) {
            itemView.findViewById<TextView>(R.id.transactionDate)?.let {
                // Parses timestamps that include milliseconds and a zone offset, and shows them as
                // day/month/two-digit year with the time. A null timestamp shows empty text.
                it.text = data.transactionDateTime?.let { date -> convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yy HH:mm:ss") } ?: ""
            }

            itemView.findViewById<TextView>(R.id.transactionTitle)?.let {
                it.text = data.description
            }

            // Only false counts as a credit, shown with "+" in the melon colour. Every other value
            // is a debit, shown with "-" in light orange.
            val sign = when (data.isDebit) {
                false -> {
                    itemView.findViewById<TextView>(R.id.transactionAmount)?.let { view ->
                        view.setTextColor(ContextCompat.getColor(itemView.context, R.color.melon))
                    }
                    "+"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.transactionAmount)?.let { view ->
                        view.setTextColor(ContextCompat.getColor(itemView.context, R.color.pt_light_orange))
                    }
                    "-"
                }
            }

            itemView.findViewById<TextView>(R.id.transactionAmount)?.let {
                // The PUT source of funds uses toCurrencyBlank, and every other source uses
                // toRupiah, with the sign prefixed in both cases.
                it.text =
                    "$sign${if (sof == SOF.PUT) data.amount.toCurrencyBlank() else data.amount.toRupiah()}"
            }
        }
    }

    /**
     * Has no bindings because the loading layout is static.
     */
    inner class LoadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
