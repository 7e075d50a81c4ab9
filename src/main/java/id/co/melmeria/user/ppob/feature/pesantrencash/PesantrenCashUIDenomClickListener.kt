/*
 * Handles a tap on a denomination row by marking that row selected in its adapter, then passing
 * the selected item to the view model of the given PesantrenCashUI.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter
import org.jetbrains.anko.AnkoContext

class PesantrenCashUIDenomClickListener(
    private val textNominalChoice: TextView,
    val anko: AnkoContext<*>,
    val ui: PesantrenCashUI,
    val uiAnko: AnkoContext<*>
): OnSupportItemClickListener {
    override fun onItemListClicked(
        recyclerView: RecyclerView,
        position: Int,
        v: View
    ) {
        // The list must use a PlnListDenomAdapter, or this cast throws.
        val adapter = recyclerView.adapter as PlnListDenomAdapter
        adapter.updateState(position)

        ui.viewModel.onDenomSelected(adapter.getSelectedItem(position))
    }
}
