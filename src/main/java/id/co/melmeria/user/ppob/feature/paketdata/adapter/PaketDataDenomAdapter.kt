/*
 * Shows data-package denominations in a RecyclerView, grouped under one header row per sub
 * category, and tracks a single selected row. updateList stores the source of funds, rebuilds the
 * flat mixed list of headers and denominations, and clears the selection. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then choose the row type by whether each entry is a
 * HeaderItem. updateState moves the check mark from the old row to the new one. getSelectedItem
 * maps a position back to its denomination.
 */
package id.co.melmeria.user.ppob.feature.paketdata.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListAdapter
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.extensions.viewState
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ext.spanWith

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.find

class PaketDataDenomAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
    }

    /**
     * Flat list of HeaderItem and DenomModel entries built by updateList. Every position in this
     * adapter, selection included, indexes this list with headers counted.
     */
    private var _data : List<Any> = emptyList()
    var denomList : MutableList<DenomModel> = mutableListOf()
    /**
     * Index into _data, not into denomList. NO_POSITION means nothing is selected.
     */
    var selected_position = RecyclerView.NO_POSITION
    /**
     * Chooses which price field and formatter onBindViewHolder uses. Only updateList changes it.
     */
    private var sof : SOF = SOF.EMONEY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when(viewType) {
            HEADER_VIEW_TYPE -> {
                val ui = PaketDataHeaderDenomAdapterUI()
                DenomHeaderViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false)))
            }
            ITEM_VIEW_TYPE -> {
                val ui = PaketDataDenomAdapterUI()
                DenomViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false)))
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
        return holder
    }

    override fun getItemCount() = _data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is DenomViewHolder -> {
                // This cast holds because getItemViewType gives ITEM_VIEW_TYPE to every non-header
                // entry, and updateList adds nothing but headers and DenomModel.
                val item = _data[position] as DenomModel

                holder.tvProductName.text = item.denom
                val active = item.active
                val price = when(sof) {
                    SOF.EMONEY -> item.mainProductPrice.toRupiah()
                    SOF.PUT -> item.putProductPrice.toPUT()
                }

                // A row is enabled only when it is active and prodStatus is 0. An inactive row
                // with status 0 is disabled but still shows the plain price. Any other status
                // appends the not-available text in the sun colour, e.g. price "Rp10.000" with
                // status 1 shows "Rp10.000" followed by that message, and only the message is
                // coloured.
                if (active && item.prodStatus == 0) {
                    holder.view.viewState(true)
                    holder.tvProductDesc.text = price
                } else {
                    holder.view.viewState(false)
                    holder.tvProductDesc.text = when(item.prodStatus) {
                        0 -> price
                        else -> {
                            val notAviable = holder.view.context.getString(R.string.msg_not_available)
                            SpannableString("$price $notAviable").spanWith(notAviable) {
                                what = ForegroundColorSpan(ContextCompat.getColor(holder.view.context, R.color.sun))
                            }
                        }
                    }
                }

                // Each row is compared with the selection on every bind, so a rebound row always
                // shows the correct check state.
                if(selected_position == position)
                {
                    holder.imageCheck.visibility = View.VISIBLE
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the marker's space, so the row layout does
                    // not shift when the selection changes.
                    holder.imageCheck.visibility = View.INVISIBLE
                }
            }
            is DenomHeaderViewHolder -> {
                val item = _data[position] as PaketDataDenomAdapter.HeaderItem

                holder.titleHeader.text = item.title
            }
        }
    }

    override fun updateState(position: Int) {
        // Updating old as well as new positions
        notifyItemChanged(selected_position)
        selected_position = position
        notifyItemChanged(selected_position)
    }

    fun updateList(list : List<DenomModel>, sof : SOF){
        this.sof = sof
        denomList.clear()
        denomList.addAll(list)

        // One header per sub category, followed by its denominations
        val byCategory = denomList.groupBy { it.subCategory }
        val result = mutableListOf<Any>()
        byCategory.forEach {
            result.addAll(listOf(HeaderItem(it.key)) + it.value)
        }

        _data = result
        // The old selection index pointed into the previous list, so it is reset.
        selected_position = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (_data[position]) {
            is PaketDataDenomAdapter.HeaderItem -> HEADER_VIEW_TYPE
            else -> ITEM_VIEW_TYPE
        }
    }

    fun clear() {
        denomList.clear()
        _data = emptyList()
        notifyDataSetChanged()
    }

    override fun getSelectedItem(position: Int): DenomModel? {
        var item: DenomModel? = null
        // Out-of-range positions and header rows both return null, so callers get only real
        // denominations.
        if (position >= 0 && _data.size > position) {
            _data[position].let { item = if (it is DenomModel) it else null }
        }

        return item
    }

    fun getSelectedPosition(): Int {
        return selected_position
    }

    class DenomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        val tvProductName: TextView = itemView.find(PaketDataDenomAdapterUI.tvProductNameId)
        val tvProductDesc: TextView = itemView.find(PaketDataDenomAdapterUI.tvProductDescId)
        val imageCheck: ImageView = itemView.find(PaketDataDenomAdapterUI.imageCheckMarker)
        val container: ConstraintLayout = itemView.find(PaketDataDenomAdapterUI.container)
    }

    class DenomHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleHeader: TextView = itemView.find(PaketDataHeaderDenomAdapterUI.tvTitleHeader)
    }

    /**
     * Its title is the subCategory key that updateList grouped on.
     */
    data class HeaderItem(val title: String)
}
