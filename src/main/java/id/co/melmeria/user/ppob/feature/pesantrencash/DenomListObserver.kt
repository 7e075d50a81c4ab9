/*
 * Refreshes the denomination list whenever the view model emits. The work runs on the main
 * dispatcher of the view model's coroutine scope: the nominal-choice label is shown only when the
 * list has items, and the list is handed to the recycler view's existing adapter.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter
import id.co.melmeria.util.ext.toVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.recyclerview.v7._RecyclerView

class DenomListObserver(
    private val recyclerView: _RecyclerView,
    private val textNominalChoice: TextView,

    private val ankoContext: AnkoContext<*>,
    private val ui: PesantrenCashUI,
    private val uiContext: AnkoContext<*>
) : Observer<List<DenomModel>?> {
    override fun onChanged(t: List<DenomModel>?) {
        ui.viewModel.launch(Dispatchers.Main) {
            // The recycler view must already hold a PlnListDenomAdapter, or this cast throws.
            val adapter = (recyclerView.adapter as PlnListDenomAdapter)
            textNominalChoice.visibility = (!t.isNullOrEmpty()).toVisibility()
            adapter.updateList(t!!)
        }
    }
}
