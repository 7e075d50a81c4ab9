/*
 * Binds a list of SOF values to rows that show each one's label, optionally followed by a figure
 * taken from the balance, with a check mark on the selected one. A row click only forwards the SOF
 * to viewAction. The owner then calls updateState to move the check mark, which rebinds every row.
 */
package id.co.melmeria.user.ui.sourceoffund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import org.jetbrains.anko.sdk27.coroutines.onClick

class SourceOfFundAdapter(
        private val list: List<SOF>,
        private var selectedSof: SOF = SOF.EMONEY,
        private val balance: Balance? = null,
        private val viewAction: (SOF) -> Unit
        ) : RecyclerView.Adapter<SourceOfFundAdapter.ItemViewHolder>() {

  init {
    setHasStableIds(true)
  }

  /**
   * Rebinding all rows is what clears the old check mark and sets the new one, since each bind
   * compares its item against selectedSof.
   */
  fun updateState(sof: SOF) {
    selectedSof = sof
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_security_question, parent, false))
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = list[position]
    holder.bind(item, selectedSof == item)
  }

  inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txtSecurityQuestion = itemView.findViewById<View>(R.id.txt_security_question) as? TextView
    private val imgChecked = itemView.findViewById<View>(R.id.img_checked) as? ImageView

    fun bind(sof: SOF, showCheckedMark: Boolean) {
      txtSecurityQuestion?.run {
        // With a balance, the label is followed by the third value of balance.filter(sof) in
        // parentheses; without one, only the label string is shown.
        text = balance?.let { itemView.context.getString(sof.textResourceId) + " (${it.filter(sof).third})" } ?: itemView.context.getString(sof.textResourceId)
      }
      imgChecked?.run {
        // INVISIBLE rather than GONE keeps the row the same size whether or not it is checked.
        visibility = if(showCheckedMark) View.VISIBLE else View.INVISIBLE
      }
      // The listener is set again on every bind, so a recycled view reports the SOF it currently
      // shows.
      itemView.onClick { viewAction.invoke(sof) }
    }

  }

}
