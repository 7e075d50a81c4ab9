/*
 * Backs a single-choice list of DenomModel rows: onCreateViewHolder builds each row from
 * BpjsTypeAdapterUI, onBindViewHolder passes the row's model and whether its position equals
 * selectedIndex to BpjsTypeViewHolder.bind, and updateState moves the selection.
 */
package id.co.melmeria.user.ppob.feature.bpjs.type

import android.view.ViewGroup

import id.co.melmeria.user.ppob.commons.base.BaseListAdapter
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

import org.jetbrains.anko.AnkoContext

class BpjsTypeAdapter(
        private val listOfBpjsType: List<DenomModel>,
        private var selectedIndex: Int = -1
) : BaseListAdapter<BpjsTypeViewHolder>() {

    override fun updateState(position: Int) {
        // Kept before overwriting, because the old row must be rebound after selectedIndex
        // changes; moving from 1 to 3 rebinds rows 1 and 3.
        val prevPosition = selectedIndex
        selectedIndex = position

        // Redraw the previously selected row and the newly selected one
        notifyItemChanged(prevPosition)
        notifyItemChanged(position)
    }

    override fun getSelectedItem(position: Int) = listOfBpjsType[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BpjsTypeViewHolder {
        val ui = BpjsTypeAdapterUI()
        val view = ui.createView(AnkoContext.create(parent.context, parent, false))
        return BpjsTypeViewHolder(view)
    }

    override fun getItemCount(): Int = listOfBpjsType.size

    override fun onBindViewHolder(holder: BpjsTypeViewHolder, position: Int) {
        val selectedItem = getSelectedItem(position)
        selectedItem?.let {
            holder.bind(selectedItem, selectedIndex == position)
        }
    }
}
