/*
 * Shows denomination products in a RecyclerView, one PlnListDenomAdapterUI row each, binding name,
 * price and availability. The price follows the SOF set by updateSOF, updateList swaps the data
 * and clears the selection, updateState moves the highlight, and getSelectedItem looks up a
 * position. Unavailable rows get viewState(false) and the inactive background and are never
 * highlighted.
 */
package id.co.melmeria.user.ppob.feature.pln.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.extensions.asActiveBackground
import id.co.melmeria.user.ppob.commons.extensions.asInactiveBackground
import id.co.melmeria.user.ppob.commons.extensions.viewState
import id.co.melmeria.user.utils.ext.toPUT
import id.co.melmeria.user.utils.ext.toRupiah

import org.jetbrains.anko.textColorResource

import org.jetbrains.anko.AnkoContext

class PlnListDenomAdapter : RecyclerView.Adapter<PlnListDenomAdapter.DenomViewHolder>() {

    var denomList = mutableListOf<DenomModel>()
    /**
     * Int.MIN_VALUE means no row is selected; updateList restores it.
     */
    var selectedPosition: Int = Int.MIN_VALUE
        private set
    private var sof = SOF.EMONEY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenomViewHolder {
        val view = PlnListDenomAdapterUI()
            .createView(AnkoContext.create(parent.context, parent, false))
        return DenomViewHolder(view)
    }

    override fun getItemCount(): Int =
        denomList.size

    override fun onBindViewHolder(holder: DenomViewHolder, position: Int) {

        val denom = denomList[position]
        val denomIsActive = denom.active

        holder.tvProductName?.text = denom.denom ?: ""

        val priceText = when (sof) {
            SOF.PUT -> denom.putProductPrice.toPUT()
            SOF.EMONEY -> denom.mainProductPrice.toRupiah()
        }

        // A null prodStatus becomes Int.MAX_VALUE, so it counts as unavailable. For example, an
        // active row with a null prodStatus shows the not-available text in sun, and an inactive
        // row with prodStatus 0 shows its price in dust while still being marked inactive.
        if (!denomIsActive || (denom.prodStatus ?: Int.MAX_VALUE) != 0) {
            holder.tvProductDesc?.also {
                if (denom.prodStatus != 0) {
                    it.text = holder.itemView.context.getString(R.string.msg_not_available)
                    it.textColorResource = R.color.sun
                } else {
                    it.text = priceText
                    it.textColorResource = R.color.dust
                }
            }
            holder.itemView.viewState(false)
            holder.container?.asInactiveBackground()
            return
        }

        holder.tvProductDesc?.also {
            it.text = priceText
            it.textColorResource = R.color.dust
        }

        holder.itemView.viewState(true)
        // Only available rows are highlighted, and only when their position equals
        // selectedPosition.
        holder.container?.asActiveBackground((selectedPosition == position))
    }

    fun updateState(position: Int) {
        // Redraw the old row so its highlight clears, then redraw the new one.
        notifyItemChanged(selectedPosition)
        this.selectedPosition = position
        notifyItemChanged(this.selectedPosition)
    }

    fun updateSOF(sof: SOF) {
        this.sof = sof
        notifyDataSetChanged()
    }

    fun updateList(list: List<DenomModel>) {
        // Old positions mean nothing in the new list, so the selection resets.
        selectedPosition = Int.MIN_VALUE
        denomList.clear()
        denomList.addAll(list)
        notifyDataSetChanged()
    }

    fun getSelectedItem(position: Int): DenomModel? {
        val itemsSize = denomList.size
        // Out-of-range positions, the no-selection value included, give null.
        return if (position in 0 until itemsSize) denomList[position] else null
    }

    class DenomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * as? leaves a field null if the id is missing or the view has another type, hence the ?.
         * calls when binding.
         */
        val tvProductName = itemView.findViewById<View>(PlnListDenomAdapterUI.tvProductNameId) as? TextView
        val tvProductDesc = itemView.findViewById<View>(PlnListDenomAdapterUI.tvProductDescId) as? TextView
        val container = itemView.findViewById<View>(PlnListDenomAdapterUI.container) as? LinearLayout
    }

}
