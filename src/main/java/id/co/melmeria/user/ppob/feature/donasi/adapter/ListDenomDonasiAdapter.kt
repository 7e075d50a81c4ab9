/*
 * Backs a list of donation amounts with single selection. Rows are built by
 * ListDenomDonasiAdapterUI, and the holder finds their name text and container by the ids that UI
 * exposes. Binding chooses the row's look from the item's active flag and the stored selected
 * position. updateState moves the selection and redraws only the old and new rows, while
 * updateList replaces every item and clears the selection.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.find

class ListDenomDonasiAdapter: RecyclerView.Adapter<ListDenomDonasiAdapter.DenomViewHolder>() {
  /**
   * Assigned in onCreateViewHolder, which the RecyclerView always calls before any bind reads it.
   */
  lateinit var mContext: Context
  var denomList: MutableList<DenomModel> = arrayListOf()
  /**
   * NO_POSITION means no row is selected.
   */
  var selected_position = RecyclerView.NO_POSITION
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenomViewHolder {
    mContext = parent.context

    return DenomViewHolder(
      ListDenomDonasiAdapterUI().createView(AnkoContext
      .create(
        parent.context, parent, false)))
  }

  override fun getItemCount(): Int {
    return denomList.size
  }

  override fun onBindViewHolder(holder: DenomViewHolder, position: Int) {
    val item = denomList.get(position)
    // A null or blank denom shows the "other amount" string instead.
    holder.tvProductName.text = if (item.denom.isNullOrBlank()) mContext.getText(R.string.donasi_jumlah_lain)
    else item.denom
    val isBgColored = item.active

    holder.view.apply {
      isEnabled = isBgColored
      isClickable = isBgColored
    }

    // Three looks: an inactive row is faded to half alpha on a translucent white background; the
    // active selected row gets a sunshine fill with a 1dp orange stroke; any other active row is
    // plain white.
    if (!isBgColored) {
      holder.view.alpha = 0.5f

      holder.container.backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
        setColor(ContextCompat.getColor(mContext, R.color.white_alpha_50))
      }
    } else if(selected_position == position) {
      holder.view.alpha = 1f
      holder.container.backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
        setColor(ContextCompat.getColor(mContext, R.color.sun_shine))
        setStroke(mContext.dip(1), ContextCompat.getColor(mContext, R.color.pt_light_orange))
      }
    }
    else {
      holder.view.alpha = 1f
      holder.container.backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = mContext.dimen(R.dimen.corner_radius).toFloat()
        setColor(ContextCompat.getColor(mContext, R.color.white))
      }
    }
  }

  /**
   * Example: with row 2 selected, updateState(4) rebinds row 2 as plain white and row 4 as
   * highlighted.
   */
  fun updateState(position: Int) {
    notifyItemChanged(selected_position)
    selected_position = position
    notifyItemChanged(position)
  }
  fun updateList(list: List<DenomModel>) {
    // The selection is cleared first, because an old position could point at a different item in
    // the new list.
    selected_position = RecyclerView.NO_POSITION
    denomList.clear()
    denomList.addAll(list)
    notifyDataSetChanged()
  }
  /**
   * Returns null for any index outside the list instead of throwing.
   */
  fun getSelectedItem(position: Int): DenomModel? {
    return if (position in denomList.indices)
      denomList[position] else null
  }
  fun getSelectedPosition() = selected_position
  /**
   * On an empty list lastIndex is -1, which equals NO_POSITION, so this returns true.
   */
  fun isLasItem()= selected_position == denomList.lastIndex

  class DenomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val view = itemView
    val tvProductName = itemView.find<TextView>(ListDenomDonasiAdapterUI.tvProductNameId)
    val container = itemView.find<LinearLayout>(ListDenomDonasiAdapterUI.container)
  }

}
