/*
 * Pushes each new denomination list from a LiveData into the adapter of the denomination
 * RecyclerView.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.recyclerview.v7._RecyclerView

internal class PlnDenomListObserver(
    private val recyclerView: _RecyclerView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : Observer<List<DenomModel>> {
    override fun onChanged(list: List<DenomModel>) {
        // Runs as a coroutine in the view model's scope on the Main dispatcher, so the list is
        // swapped on the UI thread in a later dispatch rather than inside this callback.
        ui.viewModel.launch(Dispatchers.Main) {
            val adapter = recyclerView.adapter as PlnListDenomAdapter

            adapter.updateList(list)
        }
    }
}
