/*
 * Handles taps on the denomination list by marking the tapped row as selected in the list's
 * adapter and then passing that row's item to the view model.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter

import org.jetbrains.anko.AnkoContext

internal class PlnDenomClickListener(
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : OnSupportItemClickListener {
    override fun onItemListClicked(recyclerView: RecyclerView, position: Int, v: View) {
        // The list must hold a PlnListDenomAdapter, since both the highlight and the selected item
        // come from it.
        val adapter = recyclerView.adapter as PlnListDenomAdapter

        adapter.updateState(position)

        val selectedItem = adapter.getSelectedItem(position)

        ui.viewModel.onDenomSelected(selectedItem)
    }
}
